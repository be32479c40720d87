/*
 * Checks that the Room database from DatabaseManager stores and reads back a user and a favourite
 * palette. The user keeps its VIP flag and its nested access token, and the palette keeps its
 * colour list when read back by user id.
 */
package com.pelvevo.colorcapture.datasource.local;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.UserBean;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    @Test
    public void storesTheUserAndAFavouritePalette() {
        // DatabaseManager must be initialised with the application before getInstance can hand out
        // the database.
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        AppDatabase db = DatabaseManager.getInstance().getDatabase();

        UserBean user = new UserBean();
        user.setNickname("Ada");
        user.setVip(true);
        // The access token lives in the user's token bean; reading it back after the insert shows
        // that it is stored with the user's row.
        user.getTokenBean().setAccessToken("token-1");
        // Room refuses database work on the main thread, which is the test's thread here.
        List<UserBean> users = Single.fromCallable(() -> {
            db.userDao().insert(user);
            return db.userDao().getAll();
        }).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, users.size());
        assertEquals("Ada", users.get(0).getNickname());
        assertEquals(true, users.get(0).isVip());
        assertEquals("token-1", users.get(0).getTokenBean().getAccessToken());

        PaletteBean palette = new PaletteBean();
        palette.setName("Sea");
        palette.setColors(Arrays.asList("#112233", "#4488CC"));
        palette.setUserId("user-1");
        // The insert answers the new row's id, which the read below must report as the palette's
        // ID.
        long id = db.favouritePaletteDao().insertPaletteAsync(palette).subscribeOn(Schedulers.io()).blockingGet();
        // Palettes are looked up by the user id set above, so only this one is expected.
        List<PaletteBean> saved = db.favouritePaletteDao().getPalettesByUserAsync("user-1").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).getID());
        assertEquals("Sea", saved.get(0).getName());
        assertEquals(palette.getColors(), saved.get(0).getColors());
    }
}
