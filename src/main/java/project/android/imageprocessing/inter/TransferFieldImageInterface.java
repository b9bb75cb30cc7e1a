package project.android.imageprocessing.inter;

/**
 * Marks the transition group filters that take the images of two adjoining fields.
 */
public interface TransferFieldImageInterface {
}
