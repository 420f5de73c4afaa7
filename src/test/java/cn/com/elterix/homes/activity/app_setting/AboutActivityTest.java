/*
 * Checks the about screen's update path against the fake cloud's release listing. After its
 * asynchronous check, the screen shows the newer version, a download label and the release
 * description. Tapping the update row asks for both storage permissions under request code 0. Once
 * they are granted, a progress panel appears and the download runs until the screen finishes. The
 * screen then starts an install intent for the package through a content URI, and the cached file
 * has the served release's length.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.R;

import cloud.ListEndpoints;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTest {

    /**
     * Both storage permissions the download asks for, granted and replayed together.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void newerVersionIsOfferedDownloadedWithProgressAndInstalled() {
        AboutActivity about = start(AboutActivity.class, new Intent());
        // The version check answers asynchronously, so the title is read only once it has text.
        waitFor(() -> about.about_load_title.getText().length() > 0);
        assertEquals(str(R.string.setting_find_new_version) + "2", about.about_load_title.getText().toString());
        assertEquals(str(R.string.Click_download), about.about_download_tv.getText().toString());
        assertEquals(ListEndpoints.releaseDescription, about.about_describe.getText().toString());

        click(about.aboutUpdateRl);
        assertEquals(0, shadowOf(about).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        about.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, about.about_load_prompt_rl.getVisibility());
        // The screen finishing marks the end of the download, so the progress texts and install
        // intent are checked only after it.
        waitFor(about::isFinishing);
        assertEquals("100%", about.about_percentage.getText().toString());
        assertEquals("64.0 KB/64.0 KB", about.about_file_length.getText().toString());
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed to the installer as a content URI under the app's file provider,
        // not as a file path.
        assertEquals("content://cn.com.elterix.homes.fileprovider/download/smarthome.apk", install.getDataString());
        assertEquals(ListEndpoints.releaseFile.length, new File(about.getCacheDir(), "smarthome.apk").length());
    }
}
