/*
 * Shows LikeSingleItem rows in a RecyclerView, one card each with an asset image, title,
 * description and a like button. The list comes from the three-argument constructor or later from
 * setLikeeMod, which replaces it and redraws all rows; until a list is given the adapter shows
 * nothing. Tapping the like button flips the item's favorite flag in place, swaps the two icons
 * and tells the LikeeFavChangeListener to add or remove the item, leaving any saving of that
 * change to the listener.
 */
package ldld.shadow.lady.lux.mod.LikeData;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import ldld.shadow.lady.lux.mod.R;

public class LikeeDetailAdapter extends RecyclerView.Adapter<LikeeDetailAdapter.LikeeViewHolder> {

    private Context likeeContext;
    private LikeeFavChangeListener clickListener;
    private SharedPreferences.Editor preferencesEditor;
    private SharedPreferences sharedPreferences;
    private static final String SHARED_PREFERENCES = "sharedPreferences";
    private List<LikeSingleItem> likeeModList;


    /**
     * Receives favorite toggles; each tap calls exactly one of the two methods, with the item's
     * flag already updated.
     */
    public interface LikeeFavChangeListener {

        void AddModToFav(LikeSingleItem likeSingleItem);

        void DeleteModFromFav(LikeSingleItem likeSingleItem);
    }

    /**
     * Leaves the list null, so getItemCount reports 0 until setLikeeMod supplies one.
     */
    public LikeeDetailAdapter(Context likeeContext, LikeeFavChangeListener clickListener) {
        this.likeeContext = likeeContext;
        this.clickListener = clickListener;
    }

    public LikeeDetailAdapter(Context likeeContext, List<LikeSingleItem> likeeModList, LikeeFavChangeListener clickListener) {
        this.likeeContext = likeeContext;
        // Keeps the caller's list object itself, so later edits to it appear only after a notify
        // call such as the one in setLikeeMod.
        this.likeeModList = likeeModList;
        this.clickListener = clickListener;
    }

    /**
     * Looks up the card's views once per inflated row, so rebinding a recycled row reuses them.
     */
    public static class LikeeViewHolder extends RecyclerView.ViewHolder {
        private ImageView likee_detail_image_view, fav_detail_likee_finger, fav_detail_rectangle;
        private TextView likee_detail_mod_title, likee_detail_mod_description;

        public LikeeViewHolder(View itemView) {
            super(itemView);
            fav_detail_rectangle = itemView.findViewById(R.id.fav_detail_rectangle);
            fav_detail_likee_finger = itemView.findViewById(R.id.fav_detail_likee_finger);
            likee_detail_image_view = itemView.findViewById(R.id.likee_detail_image_view);
            likee_detail_mod_title = itemView.findViewById(R.id.likee_detail_mod_title);
            likee_detail_mod_description = itemView.findViewById(R.id.likee_detail_mod_description);
        }

    }

    @NonNull
    @Override
    public LikeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent for layout parameters but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View viewList = LayoutInflater.from(likeeContext).inflate(R.layout.single_detail_likee, parent, false);
        return new LikeeViewHolder(viewList);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeeViewHolder holder, int position) {
        // position lies in 0..size-1 of likeeModList, since getItemCount reports that list's size.
        LikeSingleItem likeSingleItem = likeeModList.get(position);
        String likee_mod_detail_image_file_name = likeSingleItem.getImageFileName();
        String likee_mod_detail_title = likeSingleItem.getTitle();
        String likee_mod_detail_description = likeSingleItem.getDescription();


        Glide.with(likeeContext).load("file:///android_asset/buffetb/" + likee_mod_detail_image_file_name).into(holder.likee_detail_image_view);//FAV: likee mod detail image.

        holder.itemView.setOnClickListener(v -> {
        });


        // Toggles the favorite state and reports the change to the listener
        holder.fav_detail_likee_finger.setOnClickListener(v -> {

            // The flag is read at tap time, so repeated taps on the same row alternate between
            // removing and adding.
            if (likeSingleItem.getFavorite()) {
                holder.fav_detail_likee_finger.setImageResource(R.drawable.liked_finger);

                holder.fav_detail_rectangle.setImageResource(R.drawable.rectangle_liked);

                // The shared item is changed before the listener is called, so the listener sees
                // the new state.
                likeSingleItem.setFavorite(false);

                clickListener.DeleteModFromFav(likeSingleItem);
            } else {
                holder.fav_detail_likee_finger.setImageResource(R.drawable.unliked_finger);

                holder.fav_detail_rectangle.setImageResource(R.drawable.rectangle_unliked);


                likeSingleItem.setFavorite(true);

                clickListener.AddModToFav(likeSingleItem);
            }
        });


        // Icons for the bound state: a favorite gets unliked_finger and rectangle_unliked, a
        // non-favorite the liked pair, the same pairing the click handler sets after a toggle, so
        // rebinding a row after a tap leaves its icons as they were.
        if (likeSingleItem.getFavorite()) {
            holder.fav_detail_likee_finger.setImageResource(R.drawable.unliked_finger);

            holder.fav_detail_rectangle.setImageResource(R.drawable.rectangle_unliked);

        } else {
            holder.fav_detail_likee_finger.setImageResource(R.drawable.liked_finger);

            holder.fav_detail_rectangle.setImageResource(R.drawable.rectangle_liked);

        }

        holder.likee_detail_mod_title.setText(likee_mod_detail_title);
        holder.likee_detail_mod_description.setText(likee_mod_detail_description);//FAV: likee mod detail description.

    }

    @Override
    public int getItemCount() {
        if (likeeModList != null) {

            return likeeModList.size();
        }
        return 0;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds with no
     * per-item diff.
     */
    public void setLikeeMod(List<LikeSingleItem> likeSingleItem) {
        this.likeeModList = likeSingleItem;
        notifyDataSetChanged();
    }

}
