/*
 * Launches the app from its launcher entry and walks it to the home screen as a device would,
 * printing what each screen shows and saving screenshots. It resolves the launcher activity from
 * the manifest and builds it. It then polls for up to about six seconds of real and looper time
 * until that activity starts another. Next it builds MainActivity with that exact intent and lets
 * it settle for about two seconds. If the splash never starts anything, its error text is printed
 * and the run ends without a home screenshot. Native graphics mode makes decoded bitmaps and drawn
 * pixels real.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): launches the app as Android does, from the manifest's launcher,
 * plays the host's part (looper, clock, following the started intent) and prints what each screen
 * shows, saving a PNG of each under target/. Kept out of the normal test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The resolved entry names whatever activity the manifest marks as launcher, so the splash
        // class is not hard-coded.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        System.out.println("Application: " + splash.getApplication().getClass().getName());
        // Tells the two splash images apart by their top-left pixel only; if both shared that
        // pixel, the first resource name would be printed.
        int shown = ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.iv_bg)).getDrawable()).getBitmap().getPixel(0, 0);
        int xmas = BitmapFactory.decodeResource(splash.getResources(), R.drawable.bg_splash_xmas2019).getPixel(0, 0);
        System.out.println("Launcher: " + splashClass.getSimpleName() + ", splash art: "
                + (shown == xmas ? "bg_splash_xmas2019" : "bg_splash_normal"));
        save(splash, "splash");

        Intent next = null;
        // 600 rounds of 10 ms, stopping at the first started intent.
        for (int i = 0; i < 600 && next == null; i++) {
            // The real sleep gives time to work not driven by the looper clock; idleFor then
            // advances the main looper's clock by the same 10 ms.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("Splash stays: " + ((TextView) splash.findViewById(R.id.tv_error_msg)).getText());
            return;
        }
        System.out.println("Splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getShortClassName());
        // Reuses the splash's intent so the home screen receives the same extras, including the
        // pack list read below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        List<StickerPack> packs = next.getParcelableArrayListExtra("EXTRA_STICKER_PACK_LIST");
        System.out.println("Home title: " + main.mMainTitle.getText() + ", packs: " + packs.size());
        RecyclerView list = main.mRvStickerList;
        // Only rows the RecyclerView has laid out are its children, so this prints the visible
        // rows, not every pack.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.sticker_pack_title)).getText()
                    + " | stickers " + ((TextView) row.findViewById(R.id.sticker_num)).getText()
                    + " | previews " + ((ViewGroup) row.findViewById(R.id.sticker_packs_list_item_image_list)).getChildCount()
                    + " | " + ((TextView) row.findViewById(R.id.sticker_add_btn_text)).getText());
        }
        save(main, "home");
    }

    private static void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view after idling; a zero-sized window would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Fresco fades images in from their first draw: draw once, let the fade pass, then draw.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        root.draw(new Canvas(bitmap));
        // Files land at target/screen-<name>.png relative to the working directory, and mkdirs
        // creates target if needed.
        File file = new File("target", "screen-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
