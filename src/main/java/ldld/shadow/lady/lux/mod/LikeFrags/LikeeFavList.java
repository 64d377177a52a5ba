/*
 * Shows the stored favourites in a RecyclerView built in code, refilling LikeeDetailAdapter with
 * each list that LikeeViewModel's getAllMods delivers.
 */
package ldld.shadow.lady.lux.mod.LikeFrags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ldld.shadow.lady.lux.mod.GeneralLikeChooser;
import ldld.shadow.lady.lux.mod.LikeData.LikeeDetailAdapter;

/**
 * The favourites list: the mods stored in LikeeMods.
 */
public class LikeeFavList extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GeneralLikeChooser chooser = (GeneralLikeChooser) requireActivity();
        LikeeDetailAdapter likeeDetailAdapter = new LikeeDetailAdapter(chooser, chooser);

        RecyclerView likeeRecycler = new RecyclerView(chooser);
        likeeRecycler.setLayoutManager(new LinearLayoutManager(chooser));
        likeeRecycler.setAdapter(likeeDetailAdapter);

        // Observing with the view's lifecycle owner ends the updates when this view is destroyed,
        // so a later view does not leave an older observer feeding an adapter that is no longer
        // shown.
        chooser.getLikeeViewModel().getAllMods().observe(getViewLifecycleOwner(), likeeDetailAdapter::setLikeeMod);
        return likeeRecycler;
    }
}
