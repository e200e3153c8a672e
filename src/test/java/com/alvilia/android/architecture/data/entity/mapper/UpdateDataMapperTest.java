/*
 * Feeds UpdateDataMapper a two-entry update list parsed with Gson, checks the ProductDetail slots
 * and their fallbacks, then maps the first entry to its ignored-update row and back.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvilia.android.architecture.data.entity.UpdateListEntity;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UpdateDataMapperTest {

    private final UpdateDataMapper mapper = new UpdateDataMapper();

    @Test
    public void mapsUpdatesWithTheirFallbacksAndKeepsThemAsIgnoredRows() {
        // The first entry sets every field; the second has no version, package or size and an
        // empty apkUrl, to reach the fallbacks.
        UpdateListEntity list = new Gson().fromJson("{\"responseCode\":1000,\"data\":["
                + "{\"id\":1,\"serviceId\":\"s1\",\"appName\":\"One\",\"appApkName\":\"com.one\","
                + "\"version\":\"2.0\",\"appApkVersion\":\"1.9\",\"apkUrl\":\"http://h/one.apk\","
                + "\"appUrl\":\"http://h/other.apk\",\"appApkSize\":\"2048\",\"forcedUpdate\":true},"
                + "{\"id\":2,\"serviceId\":\"s2\",\"appName\":\"Two\",\"appApkVersion\":\"3.1\","
                + "\"apkUrl\":\"\",\"appUrl\":\"http://h/two.apk\"}]}", UpdateListEntity.class);
        // Copied to a list for index access; the asserts rely on the mapper keeping the input
        // order.
        List<ProductDetail> details = new ArrayList<>(mapper.transform(list));

        ProductDetail one = details.get(0);
        // version 2.0 wins over appApkVersion 1.9, the non-empty apkUrl over appUrl, the size goes
        // to remark and forcedUpdate to onSale.
        assertEquals("2.0", one.getCategory());
        assertEquals("http://h/one.apk", one.getModel());
        assertEquals("2048", one.getRemark());
        assertTrue(one.isOnSale());
        ProductDetail two = details.get(1);
        // no version: the app version; empty apk url: the download url; no size: none
        assertEquals("3.1", two.getCategory());
        assertEquals("http://h/two.apk", two.getModel());
        assertNull(two.getRemark());

        // an ignored update goes into the table row and comes back in the same slots
        ProductDetail back = mapper.transform(mapper.transform(one));
        // Slots across the trip: serviceId to origin, appName to material, version to category,
        // package to description, size to remark.
        assertEquals("s1", back.getOrigin());
        assertEquals("One", back.getMaterial());
        assertEquals("2.0", back.getCategory());
        assertEquals("com.one", back.getDescription());
        assertEquals("2048", back.getRemark());

        // A null list maps to an empty collection rather than failing.
        assertTrue(mapper.transform((UpdateListEntity) null).isEmpty());
    }
}
