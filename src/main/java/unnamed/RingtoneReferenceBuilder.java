/*
 * Mutable builder whose public fields are set one by one; build copies them into a new
 * RingtoneReference, and unset fields stay 0 or null.
 */
package unnamed;

/**
 * Collects the parts of a RingtoneReference; a title string wins over titleRes when both are set.
 */
public final class RingtoneReferenceBuilder {
    public int collectionId;
    public String title;
    public int titleRes;
    public int collectionName;
    public int collectionArtwork;

    public final RingtoneReference build() {
        return new RingtoneReference(collectionId, title, titleRes, collectionName, collectionArtwork);
    }
}
