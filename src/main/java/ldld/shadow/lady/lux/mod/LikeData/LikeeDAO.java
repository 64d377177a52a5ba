/*
 * Access contract for LikeSingleItem rows: insert, delete returning a row count, a blocking list
 * read, and two observable reads.
 */
package ldld.shadow.lady.lux.mod.LikeData;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface LikeeDAO {

    void insert(LikeSingleItem likeSingleItem);

    int delete(LikeSingleItem likeSingleItem);

    List<LikeSingleItem> asyncGetAllMods();

    LiveData<List<LikeSingleItem>> getAllMods();

    LiveData<List<LikeSingleItem>> getDetailLikeeMod(String file);

}
