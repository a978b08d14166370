/*
 * Checks the Save screen end to end with native graphics, so previews are really drawn bitmaps and
 * saved files hold real PNG and JPEG bytes. Each test builds the screen through open with the
 * fixed sample text and a chosen width. It then clicks buttons, answers dialogs through press, and
 * inspects the bitmap, files, toasts and started intents. A test calls grant before open to skip
 * the permission dialog, or after the request to exercise the request flow.
 */
package com.myapplication;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class SaveTest {

    /**
     * Seven surrogate-pair letters in four words, separated by three spaces.
     */
    static final String TEXT = "\uD803\uDC13\uD803\uDC11 \uD803\uDC31\uD803\uDC32 \uD803\uDC0B\uD803\uDC09 \uD803\uDC07";

    /**
     * Only the width varies between tests; the text size extra is always 40.
     */
    static Save open(int width) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Save.class)
                .putExtra("Gokturk_Text", TEXT)
                .putExtra("Gokturk_Text_Width", width)
                .putExtra("Gokturk_Text_Size", 40);
        return Robolectric.buildActivity(Save.class, intent).setup().get();
    }

    /**
     * Scans every pixel for an exact ARGB match and stops at the first hit; a colour blended by
     * antialiasing does not count.
     */
    static boolean has(Bitmap image, int color) {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (image.getPixel(x, y) == color) return true;
        return false;
    }

    /**
     * Idling the main looper runs the work posted by the click, such as the next dialog or a
     * toast, before the test asserts on it.
     */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Granted on the application so the screen's permission check sees it.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void previewShowsTheTextAtThePassedWidth() {
        Save save = open(300);
        // The preview bitmap is exactly the passed width, and the text is in the default black.
        Bitmap shown = ((BitmapDrawable) save.GokturkImg.getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertTrue(has(shown, Color.BLACK));
        // 1.5 times a width of 2300 passes max_size, so the preview is drawn max_size - 1 wide.
        assertEquals(3378, open(2300).img.getWidth());
    }

    @Test
    public void colourButtonRedrawsTheTextInThatColour() {
        Save save = open(300);
        // No black pixel may remain, so the colour change redraws the whole image rather than
        // drawing over it.
        save.findViewById(R.id.red).performClick();
        assertTrue(has(save.img, Color.RED));
        assertFalse(has(save.img, Color.BLACK));
    }

    @Test
    public void sizeButtonsGrowAndShrinkTheWrappedImage() {
        Save save = open(150);
        int height = save.img.getHeight();
        // Larger text at the same width makes the image taller, and one step down must restore the
        // exact original height.
        save.findViewById(R.id.size_up).performClick();
        assertTrue(save.img.getHeight() > height);
        save.findViewById(R.id.size_down).performClick();
        assertEquals(height, save.img.getHeight());
    }

    @Test
    public void saveAsksForStoragePermissionFirst() {
        Save save = open(300);
        save.findViewById(R.id.saveButton).performClick();
        // Without the permission, save first shows the explanation dialog, and declining it shows
        // a toast that names the app.
        assertEquals(save.getString(R.string.IzinHeader), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("OldTurkicKeyboard"));

        save.findViewById(R.id.saveButton).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest request = shadowOf(save).getLastRequestedPermission();
        // Save uses request code 0; share uses 1.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Reset so the next check sees only the toast from the denial, not the earlier one.
        ShadowToast.reset();
        save.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("OldTurkicKeyboard"));

        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        grant();
        save.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the next dialog is a new one offering the background
        // colour.
        assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Choose Background Color", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void saveWritesTransparentPngOrWhiteJpegToDownloads() throws Exception {
        // Granted beforehand, so the save button's first dialog is the background choice: positive
        // gives a transparent PNG, negative a white JPEG.
        grant();
        Save save = open(300);
        save.findViewById(R.id.saveButton).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), save.file.getParentFile());
        assertTrue(save.file.getName().endsWith(".png"));
        Bitmap png = decode(Files.readAllBytes(save.file.toPath()));
        // A zero-alpha corner shows the PNG background stays transparent around the text.
        assertEquals(0, Color.alpha(png.getPixel(0, 0)));
        assertTrue(has(png, Color.BLACK));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("saydam"));

        save.findViewById(R.id.saveButton).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(save.file.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(save.file.toPath());
        // A JPEG file begins with the bytes FF D8, so the file content matches its .jpg name.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(Color.WHITE, decode(jpeg).getPixel(0, 0));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("beyaz"));
    }

    @Test
    public void imageThatCannotBeCreatedIsReportedInsteadOfCrashing() {
        grant();
        // A width of 0 leaves no image to create, so img stays null.
        Save save = open(0);
        assertNull(save.img);
        save.findViewById(R.id.saveButton).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The two failure toasts differ only by a space before the mark, so exact equality tells
        // which branch, PNG or JPEG, reported.
        assertEquals("Resim oluşturulamadı!", ShadowToast.getTextOfLatestToast());
        save.findViewById(R.id.saveButton).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Resim oluşturulamadı !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAsksThenSendsTheJpegThroughAChooser() {
        Save save = open(300);
        save.findViewById(R.id.shareButton).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest request = shadowOf(save).getLastRequestedPermission();
        // Share requests the permission with code 1, and the granted result continues the share.
        assertEquals(1, request.requestCode);
        grant();
        save.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        // The JPEG is written first, then sent through a chooser wrapping a send intent whose
        // stream is a content URI rather than a file path.
        assertTrue(save.file.exists());
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void menuOpensAboutAndExitClosesBothKeyboards() {
        Save save = open(300);
        shadowOf(save).clickMenuItem(R.id.about);
        assertEquals(SaveAbout.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());

        shadowOf(save).clickMenuItem(R.id.exit);
        // Exit starts the second keyboard and then the first, in that order, each with exactly the
        // clear-top flag.
        Intent yenisey = shadowOf(save).getNextStartedActivity();
        Intent orkhon = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, yenisey.getFlags());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, orkhon.getFlags());
        // Each keyboard finishes itself when started with that intent.
        assertTrue(Robolectric.buildActivity(Yenisey.class, yenisey).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(Orkhon.class, orkhon).setup().get().isFinishing());
    }
}
