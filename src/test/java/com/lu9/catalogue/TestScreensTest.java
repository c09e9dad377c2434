/*
 * Smoke-checks screens that no navigation in the app leads to, by building each with an explicit
 * intent. The brand screen must load and show the brand for id 1, and two screens need only to
 * survive setup. The recommend screen must echo the key passed in its intent.
 */
package com.lu9.catalogue;

import android.content.Intent;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.ManagerRecommend;
import com.lu9.activity.PurchaseActivity;
import com.lu9.activity.TestActivity;
import com.lu9.activity.TestBrandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The screens nothing opens run when started by an explicit intent. */
public class TestScreensTest extends AppTestBase {

    @Test
    public void theyRunByAnExplicitIntent() {
        Catalogue.logIn();
        TestBrandActivity brand = Robolectric.buildActivity(TestBrandActivity.class,
                new Intent().putExtra("brandId", "1")).setup().get();
        // The brand text arrives asynchronously, so the test polls until it matches.
        waitFor(() -> ((TextView) brand.findViewById(R.id.tv_brand_text)).getText().toString().equals("安步"));

        // Building through setup runs create, start and resume; the check passes as long as
        // nothing throws.
        Robolectric.buildActivity(TestActivity.class).setup();
        Robolectric.buildActivity(PurchaseActivity.class).setup();
        ManagerRecommend recommend = Robolectric.buildActivity(ManagerRecommend.class,
                new Intent().putExtra("recommendKey", "LU9A1001")).setup().get();
        assertEquals("LU9A1001", ((TextView) recommend.findViewById(R.id.recommend)).getText().toString());
    }
}
