/*
 * Parses a game detail and a topic page from inline JSON with Gson and checks which PageResult and
 * DefaultRecord slots ItemEntityDataMapper fills with each field.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import static org.junit.Assert.assertEquals;

import com.alvilia.android.architecture.data.entity.GameDetailEntity;
import com.alvilia.android.architecture.data.entity.TopicRspEntity;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.PageResult;
import com.google.gson.Gson;

import org.junit.Test;

public class ItemEntityDataMapperTest {

    private final ItemEntityDataMapper mapper = new ItemEntityDataMapper();

    @Test
    public void detailKeepsTheIconApartFromTheNameAndTopicKeepsThePicApartFromTheName() {
        PageResult detail = mapper.transform(new Gson().fromJson("{\"id\":5,\"serviceId\":\"s5\","
                + "\"appName\":\"Five\",\"appIcon\":\"http://h/5.png\",\"appApkSize\":\"3M\","
                + "\"appApkVersion\":\"1.2\",\"appDesc\":\"d\",\"score\":4.5}", GameDetailEntity.class));
        // Detail slots: id to state, serviceId to file name, appName to url, appIcon to title,
        // appApkSize to author, appApkVersion to source; appDesc and score are not checked.
        assertEquals(5, detail.getState());
        assertEquals("s5", detail.getFileName());
        assertEquals("Five", detail.getUrl());
        assertEquals("http://h/5.png", detail.getTitle());
        assertEquals("3M", detail.getAuthor());
        assertEquals("1.2", detail.getSource());

        DefaultRecord topic = mapper.transform(new Gson().fromJson("{\"data\":{\"pagedList\":[{\"id\":7,"
                + "\"name\":\"Seven\",\"pic\":\"http://h/7.png\",\"description\":\"x\",\"status\":1}]}}",
                TopicRspEntity.class)).iterator().next();
        // The topic page maps to records, of which the first is read: name to tag, pic to name,
        // description to kind, and the id again as the string extra.
        assertEquals(7, topic.getIndex());
        assertEquals("Seven", topic.getTag());
        assertEquals("http://h/7.png", topic.getName());
        assertEquals("x", topic.getKind());
        assertEquals("7", topic.getExtra());
    }
}
