/*
 * Rebuilds the one mod saved under the keys image, file, title, desc and isFavorite in the app's
 * private preferences file, and shows it as a single LikeeDetailAdapter row whose favourite
 * toggles go to GeneralLikeChooser.
 */
package ldld.shadow.lady.lux.mod.LikeFrags;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import ldld.shadow.lady.lux.mod.GeneralLikeChooser;
import ldld.shadow.lady.lux.mod.LikeData.LikeSingleItem;
import ldld.shadow.lady.lux.mod.LikeData.LikeeDetailAdapter;

/**
 * A mod's details: the mod that LikeeAdapter stored in the shared preferences, shown and toggled
 * as a favourites row is.
 */
public class LikeeDet extends Fragment {

    private static final String SHARED_PREFERENCES = "sharedPreferences";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GeneralLikeChooser chooser = (GeneralLikeChooser) requireActivity();
        SharedPreferences sharedPreferences = chooser.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);

        // A missing key gives a null string and a false favourite, so a row is still built when
        // nothing was saved.
        LikeSingleItem likeSingleItem = new LikeSingleItem(sharedPreferences.getString("image", null),
                sharedPreferences.getString("file", null), sharedPreferences.getString("title", null),
                sharedPreferences.getString("desc", null), sharedPreferences.getBoolean("isFavorite", false));

        LikeeDetailAdapter likeeDetailAdapter = new LikeeDetailAdapter(chooser, Collections.singletonList(likeSingleItem), chooser);
        // The adapter is driven by hand, creating and binding position 0, so the fragment's view
        // is that bound row itself, with no RecyclerView around it.
        LikeeDetailAdapter.LikeeViewHolder holder = likeeDetailAdapter.onCreateViewHolder(container, 0);
        likeeDetailAdapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }
}
