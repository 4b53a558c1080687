/*
 * Opens EstateLocationActivity with a latitude, a longitude and a name, and without signing in.
 * The title comes from R.string.map_estate rather than from the estate name, and the MapView must
 * return a map. Afterwards the controller is driven through pause, stop and destroy, so the map
 * view's whole lifecycle is run.
 */
package com.jalratix.fangyouquan.ui.activity.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.maps.MapView;
import com.jalratix.fangyouquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: open an estate's location (map with the estate's marker). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EstateLocationActivityTest {
    @Test
    public void opensTheEstateOnTheMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstateLocationActivity.class)
                .putExtra("LATITUDE", 22.54)
                .putExtra("LONGITUDE", 114.05)
                .putExtra("ESTATE_NAME", "Estate A");
        // setup() runs create, start, postCreate and resume, so the map view is attached before it
        // is read.
        ActivityController<EstateLocationActivity> controller =
                Robolectric.buildActivity(EstateLocationActivity.class, intent).setup();
        EstateLocationActivity activity = controller.get();
        assertEquals(activity.getString(R.string.map_estate), activity.getTitle().toString());
        MapView mapView = activity.findViewById(R.id.map_view);
        assertNotNull(mapView.getMap());
        // Ending the lifecycle here runs the activity's pause, stop and destroy with the map in
        // use.
        controller.pause().stop().destroy();
    }
}
