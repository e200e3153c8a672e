/*
 * Integer codes for download and install states. As interface fields they are implicitly public
 * static final. The values run from 0 to 12 (0x00c) with no gaps, so they compare and switch as
 * plain ints.
 */
package com.alvilia.android.architecture.data.entity.db;

/**
 * 下载状态相关常量定义
 */

public interface IDownloadStatus {

    /**
     * No Status
     */
    final int STATUS_INITIAL = 0x000;

    final int STATUS_PREPARE = 0x001;

    final int STATUS_PROGRESSING = 0x002;

    final int STATUS_PAUSE = 0x003;

    /************************************
     * 安装的描述
     *************************************/
    /**
     * 状态为安装完成，已卸载
     */
    final int STATUS_DONE_UNINSTALL = 0x004;

    /**
     * 状态为已安装
     */
    final int STATUS_DONE_INSTALLED = 0x005;

    /**
     * 状态为安装中
     */
    final int STATUS_INSTALLING = 0x006;

    /**
     * 安装完成：有标记
     */
    final int STATUS_INSTALL_FLAG = 0x007;

    /**
     * 无标记
     */
    final int STATUS_INSTALL_NO_FLAG = 0x008;

    final int STATUS_RUN_START = 0x009;

    /**
     * 0x00a is 10, so the codes after 9 simply continue in hex.
     */
    final int STATUS_UPDATE = 0x00a;

    final int STATUS_FAILED = 0x00b;

    final int STATUS_DELETED = 0x00c;

}
