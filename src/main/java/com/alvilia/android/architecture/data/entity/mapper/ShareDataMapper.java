/*
 * Converts share entities into domain captions: transform(ShareInfoEntity) copies code and message
 * and passes the data entity to transform(ShareEntity), which keeps only the URL as caption text.
 * Both return null for null input.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import com.alvilia.android.architecture.data.entity.ShareEntity;
import com.alvilia.android.architecture.data.entity.ShareInfoEntity;
import com.alvilia.android.architecture.domain.params.Caption;
import com.alvilia.android.architecture.domain.params.CaptionResponse;

import javax.inject.Inject;

public class ShareDataMapper {

   @Inject
    public ShareDataMapper() {
    }

    public Caption transform(ShareEntity param){
        Caption shortLink = null;
        if (param != null){
            shortLink = new Caption();
            shortLink.setText(param.getUrl());
        }
        return shortLink;
    }

    public CaptionResponse transform(ShareInfoEntity param){
        CaptionResponse shortLinkRsp = null;
        if (param != null){
            shortLinkRsp = new CaptionResponse();
            shortLinkRsp.setCode(param.getCode());
            shortLinkRsp.setMessage(param.getMsg());
            // The caption stays null when the response has no data entity.
            shortLinkRsp.setCaption(transform(param.getData()));
        }
        return shortLinkRsp;
    }

}
