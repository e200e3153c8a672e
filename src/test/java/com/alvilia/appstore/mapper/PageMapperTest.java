/*
 * Round-trips a ProductDetail through PageMapper: toParamViews turns it into an AppUpdateItem row
 * and fromParamView rebuilds a ProductDetail from that row. The row shows material as its title
 * and category as its new version. Each of the nine fields read back must equal what was set, so
 * every field the rebuilt record carries has to survive inside the row.
 */
package com.alvilia.appstore.mapper;

import static org.junit.Assert.assertEquals;

import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.appstore.adapter2.AppUpdateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PageMapperTest {

    @Test
    public void anUpdateRowGivesBackWhatTheIgnoreRecordNeeds() {
        ProductDetail update = new ProductDetail();
        update.setProductId(7);
        update.setOrigin("1007");
        update.setDescription("com.example.seven");
        update.setCategory("2.0");
        update.setTag("1.0");
        update.setRemark("12M");
        update.setMaterial("Seven");
        update.setModel("http://h/seven.apk");
        update.setColor("2024-01-01");
        // Every field gets a distinct value, so a field mapped onto the wrong property fails its
        // own assertion below.
        PageMapper mapper = new PageMapper();

        // The list holds one product, so the only row is taken; the 2 passed with it does not
        // change what is compared.
        AppUpdateItem row = (AppUpdateItem) mapper.toParamViews(Collections.singletonList(update), 2).get(0);
        assertEquals("Seven", row.getTitle());
        assertEquals("2.0", row.getNewVersion());

        // The rebuilt object is checked field by field, since only equal values prove the row kept
        // each one.
        ProductDetail back = mapper.fromParamView(row);
        assertEquals(7, back.getProductId());
        assertEquals("1007", back.getOrigin());
        assertEquals("com.example.seven", back.getDescription());
        assertEquals("2.0", back.getCategory());
        assertEquals("1.0", back.getTag());
        assertEquals("12M", back.getRemark());
        assertEquals("Seven", back.getMaterial());
        assertEquals("http://h/seven.apk", back.getModel());
        assertEquals("2024-01-01", back.getColor());
    }
}
