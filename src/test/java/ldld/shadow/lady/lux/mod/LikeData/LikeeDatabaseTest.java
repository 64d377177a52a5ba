/*
 * Tests LikeeDatabase, its DAO and LikeeViewModel against the app's one database, which each test
 * empties first. Room queries run on one background thread through offMain, while LiveData values
 * are read on the test thread after AppStart.waitFor has run the main looper.
 */
package ldld.shadow.lady.lux.mod.LikeData;

import static ldld.shadow.lady.lux.mod.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class LikeeDatabaseTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private LikeeDAO likeeDAO;

    /**
     * One static thread serves every test and helper, so work submitted through offMain runs in
     * order of submission.
     */
    private static final ExecutorService OFF_MAIN = Executors.newSingleThreadExecutor();

    /** Room refuses queries on the main thread, which the test thread is. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows its failure wrapped in ExecutionException,
        // which the last test unwraps.
        return OFF_MAIN.submit(work).get();
    }

    /** The files that the favourites table holds, read as the app reads them. */
    public static List<String> storedFiles() {
        List<String> files = new ArrayList<>();
        try {
            // Any failure becomes an AssertionError, so callers inside waitFor conditions need no
            // checked exceptions.
            for (LikeSingleItem item : offMain(LikeeDatabase.getLikeeDatabase(RuntimeEnvironment.getApplication()).likeeDAO()::asyncGetAllMods)) {
                files.add(item.getModFile());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return files;
    }

    /** The database outlives each test, so each starts from an empty table. */
    @Before
    public void clearAllTables() throws Exception {
        LikeeDatabase likeeDatabase = LikeeDatabase.getLikeeDatabase(application);
        likeeDAO = likeeDatabase.likeeDAO();
        offMain(() -> {
            likeeDatabase.clearAllTables();
            return null;
        });
    }

    private static <T> List<T> latest(LiveData<List<T>> liveData) {
        List<T> value = liveData.getValue();
        // getValue is null until the first delivery, read here as an empty list so waitFor
        // conditions need no null check.
        return value == null ? new ArrayList<>() : value;
    }

    @Test
    public void writesReachAllModsAndASecondInsertOfTheSameFileReplacesItsRow() throws Exception {
        LikeeViewModel likeeViewModel = new LikeeViewModel(application);
        LiveData<List<LikeSingleItem>> allMods = likeeViewModel.getAllMods();
        // The observer keeps the LiveData active; without one Room would not run its query and the
        // value would stay null.
        allMods.observeForever(mods -> { });

        likeeViewModel.insert(new LikeSingleItem("shadow_lady.png", "shadow_lady.mcaddon", "Shadow Lady", "first", true));
        waitFor(() -> latest(allMods).size() == 1);
        offMain(() -> {
            // Same file with every other field different, written past the view model: the
            // expected outcome is a replaced row, not a second row or a refusal.
            likeeDAO.insert(new LikeSingleItem("lux_lady.png", "shadow_lady.mcaddon", "Lux Lady", "second", true));
            return null;
        });
        waitFor(() -> "Lux Lady".equals(latest(allMods).get(0).getTitle()));

        List<LikeSingleItem> stored = offMain(likeeViewModel::getAsyncAllMods);
        assertEquals(1, stored.size());
        assertEquals("lux_lady.png", stored.get(0).getImageFileName());
        assertEquals("second", stored.get(0).getDescription());
        assertTrue(stored.get(0).getFavorite());

        // Only the file is given, so the delete is expected to match rows by file alone.
        likeeViewModel.delete(new LikeSingleItem(null, "shadow_lady.mcaddon", null, null, null));
        waitFor(() -> latest(allMods).isEmpty());
    }

    private void insertTwoMods() throws Exception {
        offMain(() -> {
            likeeDAO.insert(new LikeSingleItem("shadow_lady.png", "shadow_lady.mcaddon", "Shadow Lady", "", true));
            likeeDAO.insert(new LikeSingleItem("lux_lady.png", "lux_lady.mcaddon", "Lux Lady", "", true));
            return null;
        });
    }

    @Test
    public void deleteCountsTheRowsOfThatFileAlone() throws Exception {
        insertTwoMods();
        // Every field but the file differs from the stored row, yet the delete still removes it.
        LikeSingleItem shadowLady = new LikeSingleItem("other.png", "shadow_lady.mcaddon", "Other", "", false);

        assertEquals(1, (int) offMain(() -> likeeDAO.delete(shadowLady)));
        // The count is of rows removed, so a second delete of a file already gone returns 0 and
        // throws nothing.
        assertEquals(0, (int) offMain(() -> likeeDAO.delete(shadowLady)));
        assertEquals(List.of("lux_lady.mcaddon"), storedFiles());
    }

    @Test
    public void detailLikeeModMatchesFilesWithLike() throws Exception {
        insertTwoMods();
        // The DAO call is expected to filter with SQL LIKE: the upper-case name matches one file
        // since LIKE ignores ASCII case, and %lady% matches both.
        LiveData<List<LikeSingleItem>> exact = likeeDAO.getDetailLikeeMod("SHADOW_LADY.MCADDON");
        LiveData<List<LikeSingleItem>> pattern = likeeDAO.getDetailLikeeMod("%lady%");
        exact.observeForever(mods -> { });
        pattern.observeForever(mods -> { });

        waitFor(() -> latest(exact).size() == 1 && latest(pattern).size() == 2);
        assertEquals("Shadow Lady", latest(exact).get(0).getTitle());
    }

    @Test
    public void aLikeeModsTableOfAnotherShapeIsRefusedAtOpen() {
        SQLiteDatabase otherShape = application.openOrCreateDatabase("other_shape", Context.MODE_PRIVATE, null);
        // The table has the expected name but one column, and the set version makes the file an
        // existing database that Room opens rather than creating its own tables.
        otherShape.execSQL("CREATE TABLE LikeeMods (file TEXT PRIMARY KEY)");
        otherShape.setVersion(1);
        otherShape.close();
        LikeeDatabase likeeDatabase = Room.databaseBuilder(application, LikeeDatabase.class, "other_shape").build();

        // Room opens lazily, so the refusal only comes with the first query, on the background
        // thread, as an IllegalStateException inside ExecutionException.
        ExecutionException refused = assertThrows(ExecutionException.class, () -> offMain(likeeDatabase.likeeDAO()::asyncGetAllMods));
        assertTrue(refused.getCause() instanceof IllegalStateException);
    }
}
