/*
 * Shows every mod of the catalogue in res through LikeeAdapter, rebuilding the whole list each
 * time LikeeViewModel's stored favourites change, so a row's favourite flag follows the database.
 */
package ldld.shadow.lady.lux.mod.LikeFrags;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ldld.shadow.lady.lux.mod.GeneralLikeChooser;
import ldld.shadow.lady.lux.mod.LikeData.LikeSingleItem;
import ldld.shadow.lady.lux.mod.LikeData.LikeeAdapter;
import ldld.shadow.lady.lux.mod.R;

/**
 * The mods list: every mod of the catalogue in res, a favourite while its file is stored.
 */
public class LikeeModList extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GeneralLikeChooser chooser = (GeneralLikeChooser) requireActivity();
        LikeeAdapter likeeAdapter = new LikeeAdapter(chooser, chooser);

        RecyclerView likeeRecycler = new RecyclerView(chooser);
        likeeRecycler.setLayoutManager(new LinearLayoutManager(chooser));
        likeeRecycler.setAdapter(likeeAdapter);

        chooser.getLikeeViewModel().getAllMods().observe(getViewLifecycleOwner(), favoriteMods -> {
            // Favourites are matched by file alone, and the set folds any duplicate files; with
            // [shadow_lady.mcaddon] stored, only the catalogue row with that file gets true.
            Set<String> favoriteFiles = new HashSet<>();
            for (LikeSingleItem favoriteMod : favoriteMods) {
                favoriteFiles.add(favoriteMod.getModFile());
            }

            Resources resources = getResources();
            String[] files = resources.getStringArray(R.array.likee_mod_files);
            String[] images = resources.getStringArray(R.array.likee_mod_images);
            String[] titles = resources.getStringArray(R.array.likee_mod_titles);
            String[] descriptions = resources.getStringArray(R.array.likee_mod_descriptions);

            List<LikeSingleItem> likeeMods = new ArrayList<>();
            // The four arrays are read by the same index, so each must hold at least as many
            // entries as likee_mod_files, or this throws ArrayIndexOutOfBoundsException; extra
            // entries in the others are ignored.
            for (int i = 0; i < files.length; i++) {
                likeeMods.add(new LikeSingleItem(images[i], files[i], titles[i], descriptions[i], favoriteFiles.contains(files[i])));
            }
            // Nothing shows until the first favourites list arrives; an empty one still gives
            // every catalogue row, each not a favourite.
            likeeAdapter.setLikeeMod(likeeMods);
        });
        return likeeRecycler;
    }
}
