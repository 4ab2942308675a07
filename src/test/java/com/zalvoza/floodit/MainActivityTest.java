package com.zalvoza.floodit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        controller = Launch.mainActivity();
        activity = controller.get();
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithNewSmallBoard() throws Exception {
        assertTrue(activity.getApplication() instanceof FloodItApp);
        DrawView drawView = (DrawView) ((ViewGroup) activity.findViewById(R.id.drawView_parent)).getChildAt(0);
        int[][] grid = (int[][]) field(drawView, "grid");
        assertEquals(12, grid.length);
        assertEquals(12, grid[0].length);
        assertEquals("0/23", text(R.id.txt_step));
        assertEquals("0", text(R.id.txt_score));
    }
}
