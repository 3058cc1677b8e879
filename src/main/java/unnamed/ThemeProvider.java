/*
 * Builds the descriptor for one sound collection on each call, chosen by the mode fixed at
 * construction. Mode 1 returns a new ahd, and every other mode returns a new CollectionInfo. Every
 * CollectionInfo case casts the stored supplier to SupplierProvider and passes its getLong result
 * as the last argument, so those modes throw ClassCastException for any other supplier type. Most
 * cases come in groups of three that share one string pair and one drawable, one case each for the
 * alarms, notifications and ringtones directories.
 */
package unnamed;

public final class ThemeProvider implements DependencyProvider {

    private final int mode;
    private final ContextSupplier provider;

    public ThemeProvider(ContextSupplier provider, int switchValue) {
        this.mode = switchValue;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int mode = this.mode;

        // Any mode outside 0 to 19, negative values included, falls through to default.
        switch (mode) {
            // Cases 0, 2 and 3 form the default-ringtone group, with first arguments 6, 5 and 4
            // for alarms, notifications and ringtones. The tenth argument is 4 in all three, equal
            // to the ringtones case's first argument. Every full group below follows the same
            // pattern: the alarms id is two above the ringtones id, and the tenth argument equals
            // the ringtones id.
            case 0:
                // One drawable fills the fourth, fifth and seventh arguments, and the eighth is 2;
                // case 16 and default are the only cases that differ there.
                CollectionInfo collectionInfo = new CollectionInfo(
                        6,
                        R.string.sp_default_ringtone,
                        R.string.sp_default_ringtone_summary,
                        R.drawable.sp_volume_up_background,
                        R.drawable.sp_volume_up_background,
                        2132148224,
                        R.drawable.sp_volume_up_background,
                        2,
                        SwitchProvider.getAlarmsDirectory(),
                        4,
                        ((SupplierProvider)this.provider).getLong());
                // Each call builds a new record and calls getLong again, so the last argument
                // reflects the supplier at that moment.
                return collectionInfo;
            case 1:
                // The only mode that does not cast the supplier; it passes it to
                // CachingProviders.of. ActivityModule's soundPickerProvider is built in this mode
                // over the app repository, so it does not need a SupplierProvider.
                PlayerProvider playerProvider = CachingProviders.of(this.provider);
                return new ahd(playerProvider);
            case 2:
                // The sixth argument rises by one per group within each directory. Alarms cases 0,
                // 4, 7, 10, 13 and 17 use 2132148224 through 2132148229, notifications cases use
                // 2132148245 through 2132148250, and ringtones cases use 2132148259 through
                // 2132148264.
                CollectionInfo collectionInfo2 = new CollectionInfo(5,
                        R.string.sp_default_ringtone,
                        R.string.sp_default_ringtone_summary,
                        R.drawable.sp_volume_up_background,
                        R.drawable.sp_volume_up_background,
                        2132148245,
                        R.drawable.sp_volume_up_background,
                        2,
                        SwitchProvider.getNotificationsDirectory(),
                        4,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo2;
            case 3:
                // The ringtones member of the group, whose first argument of 4 matches the group's
                // tenth argument.
                CollectionInfo collectionInfo3 = new CollectionInfo(
                        4,
                        R.string.sp_default_ringtone,
                        R.string.sp_default_ringtone_summary,
                        R.drawable.sp_volume_up_background,
                        R.drawable.sp_volume_up_background,
                        2132148259,
                        R.drawable.sp_volume_up_background,
                        2,
                        SwitchProvider.getRingtonesDirectory(),
                        4,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo3;
            case 4:
                // Cases 4 to 6 have first arguments 34, 33 and 32 and a tenth argument of 32,
                // written 0x20 here and 32 in the other two cases, which is the same value.
                CollectionInfo collectionInfo4 = new CollectionInfo(
                        34,
                        R.string.sp_silent,
                        R.string.sp_silent_summary,
                        R.drawable.sp_silent_decoration,
                        R.drawable.sp_silent_decoration,
                        2132148225,
                        R.drawable.sp_silent_decoration,
                        2,
                        SwitchProvider.getAlarmsDirectory(),
                        0x20,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo4;
            case 5:
                CollectionInfo collectionInfo5 = new CollectionInfo(33,
                        R.string.sp_silent,
                        R.string.sp_silent_summary,
                        R.drawable.sp_silent_decoration,
                        R.drawable.sp_silent_decoration,
                        2132148246,
                        R.drawable.sp_silent_decoration,
                        2,
                        SwitchProvider.getNotificationsDirectory(),
                        32,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo5;
            case 6:
                CollectionInfo collectionInfo6 = new CollectionInfo(32,
                        R.string.sp_silent,
                        R.string.sp_silent_summary,
                        R.drawable.sp_silent_decoration,
                        R.drawable.sp_silent_decoration,
                        2132148260,
                        R.drawable.sp_silent_decoration,
                        2,
                        SwitchProvider.getRingtonesDirectory(),
                        32,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo6;
            case 7:
                // Cases 7 to 9 share the sp_dark_matter resources, with first arguments 18, 17 and
                // 16 and a tenth argument of 16.
                CollectionInfo collectionInfo7 = new CollectionInfo(18,
                        R.string.sp_dark_matter,
                        R.string.sp_dark_matter_summary,
                        R.drawable.sp_dark_matter,
                        R.drawable.sp_dark_matter,
                        2132148226,
                        R.drawable.sp_dark_matter,
                        2,
                        SwitchProvider.getAlarmsDirectory(),
                        16,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo7;
            case 8:
                CollectionInfo collectionInfo8 = new CollectionInfo(17,
                        R.string.sp_dark_matter,
                        R.string.sp_dark_matter_summary,
                        R.drawable.sp_dark_matter,
                        R.drawable.sp_dark_matter,
                        2132148247,
                        R.drawable.sp_dark_matter,
                        2,
                        SwitchProvider.getNotificationsDirectory(),
                        16,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo8;
            case 9:
                CollectionInfo collectionInfo9 = new CollectionInfo(16,
                        R.string.sp_dark_matter,
                        R.string.sp_dark_matter_summary,
                        R.drawable.sp_dark_matter,
                        R.drawable.sp_dark_matter,
                        2132148261,
                        R.drawable.sp_dark_matter,
                        2,
                        SwitchProvider.getRingtonesDirectory(),
                        16,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo9;
            case 10:
                // Cases 10 to 12 have first arguments 28, 27 and 26 and a tenth argument of 26.
                CollectionInfo collectionInfo10 = new CollectionInfo(28,
                        R.string.sp_neutronium,
                        R.string.sp_neutronium_summary,
                        R.drawable.sp_neutronium,
                        R.drawable.sp_neutronium,
                        2132148227,
                        R.drawable.sp_neutronium,
                        2,
                        SwitchProvider.getAlarmsDirectory(),
                        26,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo10;
            case 11:
                CollectionInfo collectionInfo11 = new CollectionInfo(
                        27,
                        R.string.sp_neutronium,
                        R.string.sp_neutronium_summary,
                        R.drawable.sp_neutronium,
                        R.drawable.sp_neutronium,
                        2132148248,
                        R.drawable.sp_neutronium,
                        2,
                        SwitchProvider.getNotificationsDirectory(),
                        26,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo11;
            case 12:
                CollectionInfo collectionInfo12 = new CollectionInfo(26,
                        R.string.sp_neutronium,
                        R.string.sp_neutronium_summary,
                        R.drawable.sp_neutronium,
                        R.drawable.sp_neutronium,
                        2132148262,
                        R.drawable.sp_neutronium,
                        2,
                        SwitchProvider.getRingtonesDirectory(),
                        26,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo12;
            case 13:
                // Cases 13 to 15 have first arguments 12, 11 and 10 and a tenth argument of 10.
                CollectionInfo collectionInfo13 = new CollectionInfo(
                        12,
                        R.string.sp_quantum,
                        R.string.sp_quantum_summary,
                        R.drawable.quantum,
                        R.drawable.quantum,
                        2132148228,
                        R.drawable.quantum,
                        2,
                        SwitchProvider.getAlarmsDirectory(),
                        10,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo13;
            case 14:
                CollectionInfo collectionInfo14 = new CollectionInfo(11,
                        R.string.sp_quantum,
                        R.string.sp_quantum_summary,
                        R.drawable.quantum,
                        R.drawable.quantum,
                        2132148249,
                        R.drawable.quantum,
                        2,
                        SwitchProvider.getNotificationsDirectory(),
                        10,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo14;
            case 15:
                CollectionInfo collectionInfo15 = new CollectionInfo(
                        10,
                        R.string.sp_quantum,
                        R.string.sp_quantum_summary,
                        R.drawable.quantum,
                        R.drawable.quantum,
                        2132148263,
                        R.drawable.quantum,
                        2,
                        SwitchProvider.getRingtonesDirectory(),
                        10,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo15;
            case 16:
                // Stands alone, with no alarms or notifications sibling, and uses the ringtones
                // directory. It passes 0 as both the first argument and the third, in place of a
                // summary string. Both the sixth and tenth arguments are -1, and the eighth is 1
                // instead of 2.
                CollectionInfo collectionInfo16 = new CollectionInfo(0,
                        R.string.sp_din_consoles,
                        0,
                        R.drawable.palette_decoration,
                        R.drawable.palette_decoration,
                        -1,
                        R.drawable.palette_decoration,
                        1,
                        SwitchProvider.getRingtonesDirectory(),
                        -1,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo16;
            case 17:
                // Cases 17 to 19 have first arguments 31, 30 and 29 and a tenth argument of 29.
                CollectionInfo collectionInfo17 = new CollectionInfo(31,
                        R.string.sp_fraggle_rock,
                        R.string.sp_fraggle_rock_summary,
                        R.drawable.fraggle_rock_decoration,
                        R.drawable.fraggle_rock_decoration,
                        2132148229,
                        R.drawable.fraggle_rock_decoration,
                        2,
                        SwitchProvider.getAlarmsDirectory(),
                        29,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo17;
            case 18:
                CollectionInfo collectionInfo18 = new CollectionInfo(30,
                        R.string.sp_fraggle_rock,
                        R.string.sp_fraggle_rock_summary,
                        R.drawable.fraggle_rock_decoration,
                        R.drawable.fraggle_rock_decoration,
                        2132148250,
                        R.drawable.fraggle_rock_decoration,
                        2,
                        SwitchProvider.getNotificationsDirectory(),
                        29,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo18;
            case 19:
                CollectionInfo collectionInfo19 = new CollectionInfo(
                        29,
                        R.string.sp_fraggle_rock,
                        R.string.sp_fraggle_rock_summary,
                        R.drawable.fraggle_rock_decoration,
                        R.drawable.fraggle_rock_decoration,
                        2132148264,
                        R.drawable.fraggle_rock_decoration,
                        2,
                        SwitchProvider.getRingtonesDirectory(),
                        29,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo19;
            default:
                // Alarms-only record with first argument 3, eighth argument 0 and tenth argument
                // 1. Its sixth argument is chosen by SoundSource.isEnabled() at call time: true
                // gives 2132148230, continuing the alarms run, and false gives 2132148231. The
                // same provider can therefore return different records across calls.
                CollectionInfo collectionInfo20 = new CollectionInfo(
                        3,
                        R.string.sp_niobe,
                        R.string.sp_niobe_summary,
                        R.drawable.sp_niobe,
                        R.drawable.sp_niobe,
                        true != SoundSource.isEnabled() ? 2132148231 : 2132148230,
                        R.drawable.sp_niobe,
                        0,
                        SwitchProvider.getAlarmsDirectory(),
                        1,
                        ((SupplierProvider)this.provider).getLong());
                return collectionInfo20;
        }
    }
}
