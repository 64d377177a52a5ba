/*
 * Holds one item's mod file, image file name, title, description and a nullable favorite flag,
 * read and written through plain getters and setters. The empty constructor lets LikeeDAO_Impl
 * fill an item one column at a time.
 */
package ldld.shadow.lady.lux.mod.LikeData;

public class LikeSingleItem {

    private String modFile;

    private String imageFileName;

    private String title;

    private String description;

    /**
     * Boxed, so it can be null; the DAO keeps null as SQL NULL, while LikeeAdapter unboxes it and
     * so needs a value.
     */
    private Boolean isFavorite;

    public LikeSingleItem() {}

    /**
     * Takes the image file name before the mod file, unlike the field order.
     */
    public LikeSingleItem(String imageFileName, String modFile, String title, String description, Boolean isFavorite) {

        this.imageFileName = imageFileName;
        this.modFile = modFile;
        this.title = title;
        this.description = description;
        this.isFavorite = isFavorite;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getModFile() {
        return modFile;
    }

    public void setModFile(String modFile) {
        this.modFile = modFile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getFavorite() {
        return isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

}
