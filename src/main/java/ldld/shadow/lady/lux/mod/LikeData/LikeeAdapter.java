/*
 * Shows LikeSingleItem rows in a RecyclerView, each inflated from like_single_item with an asset
 * image, title, description and favorite icons. Tapping a card stores that item's fields in
 * SharedPreferences and replaces the like_frags_chooser container with a LikeeDet fragment on the
 * back stack. Tapping the finger icon flips the item's favorite flag in place and hands the item
 * to the LikeeFavChangeListener. The list comes from the constructor or later from setLikeeMod.
 */
package ldld.shadow.lady.lux.mod.LikeData;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import ldld.shadow.lady.lux.mod.LikeFrags.LikeeDet;
import ldld.shadow.lady.lux.mod.R;

public class LikeeAdapter extends RecyclerView.Adapter<LikeeAdapter.LikeeViewHolder> {

    private static final String SHARED_PREFERENCES = "sharedPreferences";

    /**
     * Both are replaced on every card click, so they always refer to the most recent click's
     * preferences and editor.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor preferencesEditor;

    /**
     * Called after a row's flag has been flipped: AddModToFav when it became true,
     * DeleteModFromFav when it became false.
     */
    public interface LikeeFavChangeListener {
        void AddModToFav(LikeSingleItem likeSingleItem);

        void DeleteModFromFav(LikeSingleItem likeSingleItem);
    }

    private Context likeeContext;

    private List<LikeSingleItem> likeeModList;

    private final LikeeFavChangeListener clickListener;


    /**
     * Leaves the list null, so getItemCount reports 0 and no row is bound until setLikeeMod
     * supplies a list.
     */
    public LikeeAdapter(Context likeeContext, LikeeFavChangeListener clickListener) {
        this.likeeContext = likeeContext;
        this.clickListener = clickListener;
    }
    public LikeeAdapter(Context likeeContext, List<LikeSingleItem> likeeModList, LikeeFavChangeListener clickListener) {

        this.likeeContext = likeeContext;
        this.likeeModList = likeeModList;
        this.clickListener = clickListener;
    }

    public static class LikeeViewHolder extends RecyclerView.ViewHolder {

        private ImageView fav_likee_finger;
        private ImageView fav_rectangle;
        private ImageView likee_image_view;
        private TextView likee_mod_title;
        private TextView likee_mod_description;


        public LikeeViewHolder(View itemView) {
            super(itemView);
            fav_rectangle = itemView.findViewById(R.id.fav_detail_rectangle);
            fav_likee_finger = itemView.findViewById(R.id.fav_detail_likee_finger);
            likee_image_view = itemView.findViewById(R.id.likee_image_view);
            likee_mod_title = itemView.findViewById(R.id.likee_detail_mod_title);
            likee_mod_description = itemView.findViewById(R.id.likee_detail_mod_description);

        }
    }
    @Override
    public LikeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(likeeContext).inflate(R.layout.like_single_item,parent,false);
        return new LikeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LikeeViewHolder holder, int position) {

        LikeSingleItem likeSingleItem = likeeModList.get(position);

        String imageFileName = likeSingleItem.getImageFileName();
        String modFile = likeSingleItem.getModFile();
        String modTitle = likeSingleItem.getTitle();
        String modDescription = likeSingleItem.getDescription();
        Boolean isFavorite = likeSingleItem.getFavorite();

        // imageFileName is a name under the assets folder buffetb; Glide loads it asynchronously
        // into the recycled ImageView.
        Glide.with(likeeContext).load("file:///android_asset/buffetb/"+imageFileName).into(holder.likee_image_view);

        // when the whole view card has been clicked

        holder.itemView.setOnClickListener(view -> {

            // The item view's context must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            AppCompatActivity activity = (AppCompatActivity) view.getContext();

            // set the shared preferences

            sharedPreferences = activity.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
            preferencesEditor = sharedPreferences.edit();

            preferencesEditor.putString("file",modFile);

            // go to Mod details fragment

            activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out).replace(R.id.like_frags_chooser, new LikeeDet()).addToBackStack(null).commit();

            // add to shared preferences

            preferencesEditor.putString("title", modTitle);
            // Writing these after the transaction still works: commit() only schedules it, so the
            // fragment is attached after this handler returns, by which time apply() has updated
            // the in-memory preferences.
            preferencesEditor.putString("desc", modDescription);
            preferencesEditor.putString("image",imageFileName);
            // putBoolean unboxes the flag captured at bind time, so the item needs a non-null
            // favorite value.
            preferencesEditor.putBoolean("isFavorite",isFavorite);

            // apply changes shared preferences

            preferencesEditor.apply();
        });

        // when clicking the like/unlike image button

        holder.fav_likee_finger.setOnClickListener(view -> {
            // when it's already added to favorites
            if (likeSingleItem.getFavorite()) {

                // The flag is read from the item at click time, not from the bind-time copy, so
                // repeated taps keep toggling: true becomes false with DeleteModFromFav, then
                // false becomes true with AddModToFav.
                holder.fav_likee_finger.setImageResource(R.drawable.liked_finger);
                holder.fav_rectangle.setImageResource(R.drawable.rectangle_liked);
                likeSingleItem.setFavorite(false);

                clickListener.DeleteModFromFav(likeSingleItem);

            }

            // when it's not favorite yet

            else {

                // These images match what the bind step below shows for a true flag, so a later
                // rebind leaves them unchanged.
                holder.fav_likee_finger.setImageResource(R.drawable.unliked_finger);
                holder.fav_rectangle.setImageResource(R.drawable.rectangle_unliked);
                likeSingleItem.setFavorite(true);

                clickListener.AddModToFav(likeSingleItem);

            }
        });

        // show the item's current favorite state

        if(likeSingleItem.getFavorite()){

            // Each branch sets both images because holders are recycled; otherwise the previous
            // item's icons would remain on this row.
            holder.fav_likee_finger.setImageResource(R.drawable.unliked_finger);
            holder.fav_rectangle.setImageResource(R.drawable.rectangle_unliked);
        }

        else {

            holder.fav_likee_finger.setImageResource(R.drawable.liked_finger);
            holder.fav_rectangle.setImageResource(R.drawable.rectangle_liked);
        }

        holder.likee_mod_title.setText(modTitle);
        holder.likee_mod_description.setText(modDescription);
    }

    @Override
    public int getItemCount() {

        if(likeeModList!=null){

            return likeeModList.size();

        }else{

            return 0;
        }
    }

    public void setLikeeMod(List<LikeSingleItem> likeeModList){
        // The reference is stored as given, so later changes to that list appear on the next bind;
        // notifyDataSetChanged rebinds every visible row.
        this.likeeModList = likeeModList;
        notifyDataSetChanged();
    }
}
