package com.alvilia.androidtools.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SystemUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    /**
     * True when an su binary is present on one of the usual paths.
     */
    public static boolean hasRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the command in a root shell. code is the shell's exit value, message its standard
     * output and detail its error output; a shell that cannot start gives code -1 and the
     * exception text as detail.
     */
    public static ResponseResult execCommand(String command) {
        ResponseResult result = new ResponseResult();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            OutputStream os = process.getOutputStream();
            os.write((command + "\nexit\n").getBytes("UTF-8"));
            os.flush();
            os.close();
            result.message = readFully(process.getInputStream());
            result.detail = readFully(process.getErrorStream());
            result.code = process.waitFor();
        } catch (IOException e) {
            result.message = "";
            result.detail = e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            result.message = "";
            result.detail = e.getMessage();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    private static String readFully(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GeneralUtils.copyStream(is, bos, 1024);
        is.close();
        return bos.toString("UTF-8");
    }

    /**
     * Whether the archive may replace the installed package: true when packageName is not
     * installed, else only when the archive's signatures equal the installed ones. A mismatch
     * tells the user to uninstall the old version first.
     */
    public static boolean isSignatureMatch(Context context, String packageName, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo installed;
        try {
            installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        boolean match = archive != null && archive.signatures != null && archive.signatures.length > 0
                && Arrays.equals(archive.signatures, installed.signatures);
        if (!match) {
            AppLogger.error("SystemUtils", "signature mismatch [" + packageName + "][" + apkPath + "]");
            ToastUtil.showToast(context, "安装包签名与已安装的应用不一致，请先卸载旧版本");
        }
        return match;
    }
}
