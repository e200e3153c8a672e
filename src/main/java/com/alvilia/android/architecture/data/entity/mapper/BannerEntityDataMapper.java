package com.alvilia.android.architecture.data.entity.mapper;

import com.alvilia.android.architecture.data.entity.demo.JsonDemoEntity;
import com.alvilia.android.architecture.data.entity.demo.JsonDemoResultEntity;
import com.alvilia.android.architecture.domain.model.BannerItem;
import com.alvilia.android.architecture.domain.model.BannerResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Mapper class used to transform {@link JsonDemoEntity} (in the data layer) to {@link BannerItem} in the
 * domain layer.
 */
@Singleton
public class BannerEntityDataMapper {

        @Inject
        public BannerEntityDataMapper(){}

        /**
         * Copies id, image (into url) and text (into title). Null input gives null output.
         */
        public BannerItem transform(JsonDemoEntity userEntity){
                        BannerItem bannerItem = null;
                        if (userEntity != null){
                                bannerItem = new BannerItem();
                                bannerItem.setId(userEntity.getId());
                                bannerItem.setUrl(userEntity.getImage());
                                bannerItem.setTitle(userEntity.getText());
                        }

                return bannerItem;
        }

        /**
         * Requires a non-null userEntity and data list, because the loop dereferences both. Null
         * items are dropped, so the result can be shorter than data.
         */
        public List<BannerItem> transform(JsonDemoResultEntity userEntity){
                List<BannerItem> items = new ArrayList<>();

                for(JsonDemoEntity entity : userEntity.getData()){
                        BannerItem item = transform(entity);
                        if(null != item){
                                items.add(item);
                        }
                }

                return items;
        }

        /**
         * Same filtering and non-null requirement as transform, plus code (into total) and
         * message. items is never null; it is empty when data is empty or holds only nulls.
         */
        public BannerResult transformResult(JsonDemoResultEntity userEntity){
                BannerResult bannerResult = new BannerResult();
                List<BannerItem> items = new ArrayList<>();

                for(JsonDemoEntity entity : userEntity.getData()){
                        BannerItem item = transform(entity);
                        if(null != item){
                                items.add(item);
                        }
                }

                bannerResult.setMessage(userEntity.getMsg());
                bannerResult.setTotal(userEntity.getCode());

                bannerResult.setItems(items);

                return bannerResult;
        }
}
