/*
 * Gives screens access to the liked-mod data in LikeeDatabase as an AndroidViewModel, so the data
 * outlives configuration changes. Reads come from LikeeDAO as LiveData, with the full list fetched
 * once in the constructor and shared by all observers. Inserts and deletes go through one-shot
 * AsyncTask subclasses that pass a single item to the DAO in the background.
 */
package ldld.shadow.lady.lux.mod.LikeData;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class LikeeViewModel extends AndroidViewModel {

    private LikeeDAO likeeDAO;
    private LikeeDatabase likeeDatabase;
    private LiveData<List<LikeSingleItem>> allLikeeItems;


    public LikeeViewModel(@NonNull Application application) {
        super(application);
        likeeDatabase = LikeeDatabase.getLikeeDatabase(application);
        likeeDAO = likeeDatabase.likeeDAO();
        // One LiveData is created here and returned by every getAllMods call, so observers share a
        // single query.
        allLikeeItems = likeeDAO.getAllMods();
    }

    public LiveData<List<LikeSingleItem>> getAllMods() {
        return allLikeeItems;
    }


    /**
     * Each call returns a new LiveData for the rows matching file.
     */
    public LiveData<List<LikeSingleItem>> getDetailLikeeMod(String file) {
        return likeeDAO.getDetailLikeeMod(file);
    }

    /**
     * Returns a plain List straight from the DAO on the calling thread, unlike the LiveData
     * readers above.
     */
    public List<LikeSingleItem> getAsyncAllMods() {
        return likeeDAO.asyncGetAllMods();
    }


    public void insert(LikeSingleItem likeSingleItem) {
        // A new task is made for every call, since an AsyncTask instance can be executed only
        // once.
        new InsertAsyncTask(likeeDAO).execute(likeSingleItem);
    }

    public void delete(LikeSingleItem likeSingleItem) {
        new DeleteAsyncTask(likeeDAO).execute(likeSingleItem);
    }

    /**
     * Holds the DAO for the insert and delete subclasses, which override doInBackground with the
     * actual write.
     */
    private class OperationsAsyncTask extends AsyncTask<LikeSingleItem, Void, Void> {

        LikeeDAO likeAsyncDAO;

        OperationsAsyncTask(LikeeDAO likeAsyncDAO) {
            this.likeAsyncDAO = likeAsyncDAO;
        }

        @Override
        protected Void doInBackground(LikeSingleItem... likeSingleItem) {
            return null;
        }
    }

    private class InsertAsyncTask extends OperationsAsyncTask {
        InsertAsyncTask(LikeeDAO likeeAsyncDAO) {
            super(likeeAsyncDAO);
        }

        @Override
        protected Void doInBackground(LikeSingleItem... likeSingleItem) {
            // Only the first vararg item is used; insert and delete each pass exactly one.
            likeAsyncDAO.insert(likeSingleItem[0]);
            return null;
        }
    }

    private class DeleteAsyncTask extends OperationsAsyncTask {
        DeleteAsyncTask(LikeeDAO likeeAsyncDAO) {
            super(likeeAsyncDAO);
        }

        @Override
        protected Void doInBackground(LikeSingleItem... likeSingleItem) {
            likeAsyncDAO.delete(likeSingleItem[0]);
            return null;
        }
    }


}
