package unnamed;

import android.content.Context;

public final class VibrationListProviderFactory implements cxz {
    private final cyc contextProvider;

    public VibrationListProviderFactory(cyc contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final VibrationListProvider a() {
        cxq contextSource = (cxq) contextProvider;
        Context context = contextSource.a();
        return new VibrationListProvider(context);
    }
}
