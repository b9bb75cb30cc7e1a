/*
 * Runs a Gaussian blur in front of the dazzling effect. The blur size changes with every
 * timestamp, so the blur comes and goes over time while the base class still supplies iTime.
 */
package project.android.imageprocessing.filter.processing.fdk;

/**
 * @ProjectName TerminalEffectDemo
 * @Description 闪耀
 */
public class FDKDazzlingFilterGroup extends BaseTimeGroupFilter {

    private final FDKGaussianBlurFilter blurFilter;

    public FDKDazzlingFilterGroup() {
        FDKDazzlingFilter dazzlingFilter = new FDKDazzlingFilter();

        blurFilter = new FDKGaussianBlurFilter(1.0f);
        blurFilter.addTarget(dazzlingFilter);
        dazzlingFilter.addTarget(this);

        registerFilter(dazzlingFilter);
        registerFilter(blurFilter);

        registerEffectInnerFilter(dazzlingFilter);
        registerEffectInnerFilter(blurFilter);

        registerInitialFilter(blurFilter);
        registerTerminalFilter(dazzlingFilter);
    }

    /**
     * The super call keeps iTime in step, and the blur size is then chosen from the same stamp.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
        super.setTimeStamp(timeStamp);
        // The long is promoted to float, so the remainder falls in [0, 0.7). For a stamp of 5, the
        // result is about 5 - 7 * 0.7 = 0.1.
        float remainder = timeStamp % 0.7f;
        if (remainder < 0.2) {
            // A remainder of about 0.1 gives a blur size of about 5. Just below the 0.2 cutoff the
            // size reaches about 10.
            blurFilter.setBlurSize(remainder * 50.0f);
        } else {
            blurFilter.setBlurSize(0.0f);
        }
    }
}
