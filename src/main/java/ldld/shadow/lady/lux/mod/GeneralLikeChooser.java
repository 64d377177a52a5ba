package ldld.shadow.lady.lux.mod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ldld.shadow.lady.lux.mod.LikeData.LikeSingleItem;
import ldld.shadow.lady.lux.mod.LikeData.LikeeAdapter;
import ldld.shadow.lady.lux.mod.LikeData.LikeeDetailAdapter;
import ldld.shadow.lady.lux.mod.LikeData.LikeeViewModel;
import ldld.shadow.lady.lux.mod.LikeFrags.LikeeFavList;
import ldld.shadow.lady.lux.mod.LikeFrags.LikeeModList;

/**
 * Holds the mods list, the favourites list and a mod's details in like_frags_chooser, and stores
 * the favourite toggles of every list through LikeeViewModel.
 */
public class GeneralLikeChooser extends AppCompatActivity
        implements LikeeAdapter.LikeeFavChangeListener, LikeeDetailAdapter.LikeeFavChangeListener {

    private LikeeViewModel likeeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_like_chooser);

        likeeViewModel = new ViewModelProvider(this).get(LikeeViewModel.class);

        findViewById(R.id.likee_mods_button).setOnClickListener(view -> showLikeeFrag(new LikeeModList()));
        findViewById(R.id.likee_favorites_button).setOnClickListener(view -> showLikeeFrag(new LikeeFavList()));

        // the mods list first; after a restart the fragment manager restores what was shown
        if (savedInstanceState == null) {
            showLikeeFrag(new LikeeModList());
        }
    }

    private void showLikeeFrag(Fragment likeeFrag) {
        // a mod's details left open are closed, so back does not bring them over the new list
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.like_frags_chooser, likeeFrag).commit();
    }

    public LikeeViewModel getLikeeViewModel() {
        return likeeViewModel;
    }

    @Override
    public void AddModToFav(LikeSingleItem likeSingleItem) {
        likeeViewModel.insert(likeSingleItem);
    }

    @Override
    public void DeleteModFromFav(LikeSingleItem likeSingleItem) {
        likeeViewModel.delete(likeSingleItem);
    }
}
