/*
 * Drives GeneralLikeChooser under Robolectric against the real favourites database, toggling a mod
 * in the mods list, the favourites list and a mod's details, and checking each step both on screen
 * and in the table through storedFiles.
 */
package ldld.shadow.lady.lux.mod;

import static ldld.shadow.lady.lux.mod.AppStart.waitFor;
import static ldld.shadow.lady.lux.mod.LikeData.LikeeDatabaseTest.storedFiles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ldld.shadow.lady.lux.mod.LikeData.LikeeAdapter;
import ldld.shadow.lady.lux.mod.LikeData.LikeeDatabaseTest;
import ldld.shadow.lady.lux.mod.LikeData.LikeeDetailAdapter;
import ldld.shadow.lady.lux.mod.LikeFrags.LikeeDet;

@RunWith(RobolectricTestRunner.class)
public class GeneralLikeChooserTest {

    private GeneralLikeChooser chooser;

    @Before
    public void start() throws Exception {
        // Clearing comes before the activity is built, so its first mods list already sees no
        // favourites.
        new LikeeDatabaseTest().clearAllTables();
        chooser = Robolectric.buildActivity(GeneralLikeChooser.class).setup().get();
    }

    private View shown() {
        // The first child of the container is the root view of whichever fragment it shows.
        return ((ViewGroup) chooser.findViewById(R.id.like_frags_chooser)).getChildAt(0);
    }

    /** Waits until like_frags_chooser shows that many rows through that adapter, and returns them. */
    private RecyclerView rows(Class<?> adapter, int count) {
        // The check is made afresh on each poll because a fragment switch or a list refresh
        // replaces the view or its rows; the child count is of rows laid out, not of the adapter's
        // items.
        waitFor(() -> shown() instanceof RecyclerView && adapter.isInstance(((RecyclerView) shown()).getAdapter())
                && ((RecyclerView) shown()).getChildCount() == count);
        return (RecyclerView) shown();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int finger(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.fav_detail_likee_finger)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theModsFingerStoresAModThatTheFavouritesFingerRemoves() {
        RecyclerView mods = rows(LikeeAdapter.class, 3);
        assertEquals("Shadow Lady", text(mods.getChildAt(0), R.id.likee_detail_mod_title));
        assertEquals("A lady dressed in light.", text(mods.getChildAt(1), R.id.likee_detail_mod_description));
        assertEquals("Mod Lady", text(mods.getChildAt(2), R.id.likee_detail_mod_title));
        // In these lists a mod not stored shows liked_finger and a stored one unliked_finger.
        assertEquals(R.drawable.liked_finger, finger(mods.getChildAt(0)));

        mods.getChildAt(0).findViewById(R.id.fav_detail_likee_finger).performClick();
        assertEquals(R.drawable.unliked_finger, finger(mods.getChildAt(0)));
        // The table is polled, as the stored row may lag the picture, which changed at once.
        waitFor(() -> storedFiles().equals(List.of("shadow_lady.mcaddon")));

        chooser.findViewById(R.id.likee_favorites_button).performClick();
        View favourite = rows(LikeeDetailAdapter.class, 1).getChildAt(0);
        assertEquals("Shadow Lady", text(favourite, R.id.likee_detail_mod_title));
        favourite.findViewById(R.id.fav_detail_likee_finger).performClick();
        waitFor(() -> storedFiles().isEmpty());
        // The favourites list must refresh down to zero rows once the deletion lands.
        rows(LikeeDetailAdapter.class, 0);

        chooser.findViewById(R.id.likee_mods_button).performClick();
        // Back on the mods list, the first row returns to liked_finger once the list is rebuilt
        // from the now empty table.
        waitFor(() -> finger(rows(LikeeAdapter.class, 3).getChildAt(0)) == R.drawable.liked_finger);
    }

    @Test
    public void aTappedModOpensItsDetailsWhoseFingerStoresIt() {
        // Tapping a mods row, here the second, is expected to replace the list with LikeeDet for
        // that mod.
        rows(LikeeAdapter.class, 3).getChildAt(1).performClick();
        waitFor(() -> chooser.getSupportFragmentManager().findFragmentById(R.id.like_frags_chooser) instanceof LikeeDet);
        View details = chooser.getSupportFragmentManager().findFragmentById(R.id.like_frags_chooser).requireView();
        assertEquals("Lux Lady", text(details, R.id.likee_detail_mod_title));
        assertEquals("A lady dressed in light.", text(details, R.id.likee_detail_mod_description));

        details.findViewById(R.id.fav_detail_likee_finger).performClick();
        waitFor(() -> storedFiles().equals(List.of("lux_lady.mcaddon")));

        chooser.getOnBackPressedDispatcher().onBackPressed();
        // Back returns to the mods list, which rebuilds with the newly stored file and so shows
        // the second row as stored.
        waitFor(() -> finger(rows(LikeeAdapter.class, 3).getChildAt(1)) == R.drawable.unliked_finger);
    }
}
