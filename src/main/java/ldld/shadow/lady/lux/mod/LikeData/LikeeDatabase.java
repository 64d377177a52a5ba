/*
 * Keeps one process-wide Room database named likee_database and exposes its LikeeDAO.
 */
package ldld.shadow.lady.lux.mod.LikeData;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class LikeeDatabase extends RoomDatabase {

    private static volatile LikeeDatabase likeeDatabase;

    public static LikeeDatabase getLikeeDatabase(final Context context){

        // The second check under the lock stops two racing threads from each building a database;
        // the application context keeps the singleton from holding an activity.
        if(likeeDatabase == null){

            synchronized (LikeeDatabase.class){

                if(likeeDatabase == null){

                    likeeDatabase = Room.databaseBuilder(context.getApplicationContext(),LikeeDatabase.class,"likee_database").build();

                }
            }
        }

        return likeeDatabase;
    }

    public abstract LikeeDAO likeeDAO();
}
