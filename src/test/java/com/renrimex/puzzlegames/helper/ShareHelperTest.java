/*
 * Checks ShareHelper's share intents: ACTION_SEND with the subject "Puzzle Game" and a picture
 * file in the external cache. The default picture is shared as a JPEG 64 pixels wide. A given PNG
 * is saved again as a JPEG named by timestamp, started for result with request code 1, after
 * earlier shares are cleared. A missing file starts no intent.
 */
package com.renrimex.puzzlegames.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renrimex.puzzlegames.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ShareHelperTest extends AppTest {

    private File sharedFile(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Puzzle Game", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The stream Uri's path is used as a file path, so the test reads the shared file
        // directly.
        return new File(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
    }

    @Test
    public void defaultPictureIsSharedAsAJpegInTheExternalCache() {
        start();
        activity.shareHelper.ShareDeafultImage();
        File file = sharedFile(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getExternalCacheDir(), file.getParentFile());
        assertEquals(64, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void aPictureShareLeavesOnlyTheNewestAndAnUnreadablePathStartsNothing() throws Exception {
        start();
        activity.shareHelper.ShareDeafultImage();
        // Takes the default share's intent off the queue, so the next read sees the picture share.
        shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getFilesDir(), "puzzle.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.shareHelper.ShareOneImage(picture.getPath());
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, share.requestCode);
        File shared = sharedFile(share.intent);
        // Eight digits, an underscore, three two-digit groups joined by underscores, then .jpg.
        assertTrue(shared.getName().matches("\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        assertEquals(8, BitmapFactory.decodeFile(shared.getPath()).getWidth());
        // One file left shows that the default share's JPEG was deleted before the new one was
        // written.
        assertEquals(1, activity.getExternalCacheDir().listFiles().length);

        activity.shareHelper.ShareOneImage(new File(activity.getFilesDir(), "missing.png").getPath());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
