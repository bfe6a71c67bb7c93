/*
 * Tests the SDK's helpers one at a time under Robolectric: the device details that
 * AldaNoDeviceInfoHelper gathers, resource ids and values looked up by name, the asset and
 * meta-data readers, orientation, and the channel and flag that SDKTools reads from a marker entry
 * in the APK. Most tests use the test application; those that need an Activity start the example
 * game first. channelAndFlag builds a one-entry APK in a temporary folder and clears the values
 * SDKTools has cached, so each lookup reads that file.
 */
package com.aldano.sdk.utils;

import static com.aldano.sdk.example.GameTestSupport.startGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.aldano.sdk.R;
import com.aldano.sdk.example.ExampleGameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Device details, resources by name and SDKTools.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {

    /**
     * An asset that the tests expect to hold UCSDK_GAMEID=123456 and a UCSDK_APIKEY line.
     */
    private static final String CONFIG = "aldano_sdk_config.properties";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deviceInfoIsFilledAndAStoredIdWins() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        AldaNoDeviceInfoHelper helper = AldaNoDeviceInfoHelper.getInstance();

        helper.initDeviceInfo();
        AldaNoDeviceInfoHelper.NJDeviceInfo info = helper.sDeviceInfo;
        assertEquals(Build.MODEL, info.getDeviceName());
        assertEquals("Android " + Build.VERSION.RELEASE, info.getDeviceOsVer());
        assertFalse(info.getAndroidId().isEmpty());
        // The id that was found is also written to shared preferences under ANDROID_ID.
        assertEquals(info.getAndroidId(), AldaNoSharedPUtils.getString(game, AldaNoDeviceInfoHelper.ANDROID_ID, ""));
        // The screen size reads as two numbers joined by x, for example 320x470.
        assertTrue(info.getScreenpx().matches("\\d+x\\d+"));
        assertEquals("暂无服务", info.getNet_market());
        assertEquals("com.aldano.sdk", info.getPackageName());

        // Once an id is stored, the next initDeviceInfo takes it in place of the device's own id.
        AldaNoSharedPUtils.putString(game, AldaNoDeviceInfoHelper.ANDROID_ID, "stored-id");
        helper.initDeviceInfo();
        assertEquals("stored-id", helper.sDeviceInfo.getAndroidId());
    }

    @Test
    public void resourcesAreFoundByName() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.string.aldano_test_title, AldaNoResourceUtil.getString(app, "aldano_test_title"));
        assertEquals("Example", AldaNoResourceUtil.getStrValue(app, "aldano_test_title"));
        assertEquals(R.attr.aldanoSize, AldaNoResourceUtil.getAttrID(app, "aldanoSize"));
        assertArrayEquals(R.styleable.AldaNoView, AldaNoResourceUtil.getStyleableArray(app, "AldaNoView"));
        assertEquals(R.styleable.AldaNoView_aldanoSize, AldaNoResourceUtil.getStyleable(app, "AldaNoView_aldanoSize"));

        // A missing name gives id 0 from getString, while getStrValue lets
        // Resources.NotFoundException through.
        assertEquals(0, AldaNoResourceUtil.getString(app, "missing_name"));
        try {
            AldaNoResourceUtil.getStrValue(app, "missing_name");
            fail();
        } catch (Resources.NotFoundException expected) {
        }
    }

    @Test
    public void assetsAndAppName() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.aldano.sdk", SDKTools.getAppName(app));
        // The two lines come back joined with nothing between them, as
        // 'UCSDK_GAMEID=123456UCSDK_APIKEY=…'. A missing file gives an empty string here but null
        // from getAssetPropConfig.
        assertTrue(SDKTools.getAssetConfigs(app, CONFIG).contains("UCSDK_GAMEID=123456UCSDK_APIKEY="));
        assertEquals("123456", SDKTools.getAssetPropConfig(app, CONFIG).get("UCSDK_GAMEID"));
        assertEquals("", SDKTools.getAssetConfigs(app, "missing.txt"));
        assertNull(SDKTools.getAssetPropConfig(app, "missing.txt"));
    }

    @Test
    public void channelAndFlagComeFromTheApkMarker() throws Exception {
        // A plain entry gives neither value; njchannel_abc gives channel abc and no flag;
        // njchannel_abc_01 splits at the underscore into abc and 01.
        assertArrayEquals(new String[]{null, null}, channelAndFlag("META-INF/MANIFEST.MF"));
        assertArrayEquals(new String[]{"abc", null}, channelAndFlag("META-INF/njchannel_abc"));
        assertArrayEquals(new String[]{"abc", "01"}, channelAndFlag("META-INF/njchannel_abc_01"));
    }

    @Test
    public void metaDataAsTextAndInt() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        Application app = game.getApplication();
        Bundle meta = new Bundle();
        meta.putString("UC_CHANNEL", "uc");
        meta.putInt("UC_GAME_ID", 100);
        // The meta-data is placed in the package info that the shadow PackageManager serves, so
        // both the Activity and the Context overloads of getMetaData read it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;

        assertEquals("uc", SDKTools.getMetaData((Activity) game, "UC_CHANNEL"));
        // The int 100 reads as the text '100' from getMetaData and as 100 from getMetaDataInt. A
        // missing key gives null and -1.
        assertEquals("100", SDKTools.getMetaData(app, "UC_GAME_ID"));
        assertEquals(100, SDKTools.getMetaDataInt(app, "UC_GAME_ID"));
        assertNull(SDKTools.getMetaData((Activity) game, "MISSING"));
        assertNull(SDKTools.getMetaData(app, "MISSING"));
        assertEquals(-1, SDKTools.getMetaDataInt(app, "MISSING"));
    }

    @Test
    public void landscape() throws Exception {
        // The qualifiers are set before each startGame, so each new Activity gets that
        // orientation.
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(SDKTools.isLandscape(startGame(new Intent())));
        RuntimeEnvironment.setQualifiers("port");
        assertFalse(SDKTools.isLandscape(startGame(new Intent())));
    }

    //a fresh lookup of the APK whose one entry is given; SDKTools keeps what it found for the process
    private String[] channelAndFlag(String entry) throws Exception {
        // Setting these statics to null makes the next lookup read the new APK; otherwise a later
        // call could return the values of an earlier APK.
        for (String name : new String[]{"njFlag", "njChannel", "njChannelFlag"}) {
            Field field = SDKTools.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // A zip with one empty entry serves as the APK. Setting sourceDir points the application
        // at it, and that is where the njchannel_ entry is looked for.
        File apk = folder.newFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry(entry));
        zip.closeEntry();
        zip.close();
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk.getPath();
        return new String[]{SDKTools.getLogicChannel(app), SDKTools.getLogicFlag(app)};
    }
}
