/*
 * Holds fixed tables of integer ids that other code looks up by position. There are 71 int arrays
 * named ATTRS_01 to ATTRS_71, and int constants named ATTRS_nn_INDEX_k that each give a position
 * inside the array ATTRS_nn. An id is read as ATTRS_nn[ATTRS_nn_INDEX_k]; for example,
 * ATTRS_21[ATTRS_21_INDEX_0] is 2130903164. Every field is assigned exactly once in the static
 * initializer, which runs the first time any field is read, and no assignment reads another field.
 * The class declares no methods, and because it is abstract it cannot be instantiated directly.
 */
package app.resources;

// Sets of attribute ids, each followed by the positions of its attributes within that set.
public abstract class ResourceIds {
    // Public constants
    public static final int ATTRS_04_INDEX_10; // 10
    /**
     * Every INDEX field is a blank final that the static block assigns, so it is not a constant
     * expression. javac therefore does not inline its value into other classes, and it cannot
     * serve as a switch case label. Any read of it goes through the field and triggers
     * initialization of the whole class, including every array. Dropping its assignment from the
     * static block, or assigning it twice, stops compilation. ATTRS_08_INDEX_15 selects 2130903919
     * from ATTRS_08.
     */
    public static final int ATTRS_08_INDEX_15; // 15
    public static final int ATTRS_31_INDEX_21; // 21
    public static final int ATTRS_37_INDEX_4; // 4
    public static final int ATTRS_58_INDEX_0; // 0
    public static final int ATTRS_67_INDEX_13; // 13
    /**
     * ATTRS_69_INDEX_35 selects 2130903559. In the ATTRS_69 literal the first printed row holds
     * positions 0 to 8 and each later row holds eight, so position 35 is the third entry of the
     * fifth row.
     */
    public static final int ATTRS_69_INDEX_35; // 35
    public static final int ATTRS_04_INDEX_11; // 11
    public static final int ATTRS_08_INDEX_16; // 16
    public static final int ATTRS_31_INDEX_22; // 22
    /**
     * No ATTRS_37_INDEX_5 is declared, so ATTRS_37_INDEX_6 follows ATTRS_37_INDEX_4 directly.
     * Position 5 of ATTRS_37, which holds 2130903217, has no named constant in this class. Traced
     * through the array, INDEX_4 selects 2130903211 and INDEX_6 selects 2130903245.
     */
    public static final int ATTRS_37_INDEX_6; // 6
    public static final int ATTRS_58_INDEX_1; // 1
    public static final int ATTRS_67_INDEX_14; // 14
    public static final int ATTRS_69_INDEX_36; // 36
    public static final int ATTRS_04_INDEX_12; // 12
    public static final int ATTRS_08_INDEX_17; // 17
    /**
     * ATTRS_12 has five entries, and its constants INDEX_0 to INDEX_4 cover every position.
     * INDEX_0 selects 2130903731 and INDEX_4 selects 2130903739, the last entry.
     */
    public static final int ATTRS_12_INDEX_0; // 0
    /**
     * ATTRS_19_INDEX_0 selects 2130903164. That is the same id that ATTRS_21_INDEX_0 selects from
     * the one-entry ATTRS_21, so one id can sit in several sets. Each position is meaningful only
     * against its own array. ATTRS_19_INDEX_1 selects 2130903165.
     */
    public static final int ATTRS_19_INDEX_0; // 0
    public static final int ATTRS_31_INDEX_23; // 23
    public static final int ATTRS_37_INDEX_7; // 7
    public static final int ATTRS_58_INDEX_2; // 2
    public static final int ATTRS_67_INDEX_15; // 15
    public static final int ATTRS_69_INDEX_37; // 37
    public static final int ATTRS_04_INDEX_13; // 13
    public static final int ATTRS_08_INDEX_18; // 18
    public static final int ATTRS_12_INDEX_1; // 1
    public static final int ATTRS_19_INDEX_1; // 1
    public static final int ATTRS_37_INDEX_8; // 8
    public static final int ATTRS_58_INDEX_3; // 3
    public static final int ATTRS_67_INDEX_16; // 16
    public static final int ATTRS_69_INDEX_38; // 38
    public static final int ATTRS_04_INDEX_14; // 14
    public static final int ATTRS_08_INDEX_19; // 19
    public static final int ATTRS_12_INDEX_2; // 2
    /**
     * ATTRS_32 and ATTRS_33 both begin with 16842766 and 16843027, and both hold 2130903742 at
     * position 3. They differ elsewhere. ATTRS_32_INDEX_4 selects 2130904218, while position 4 of
     * ATTRS_33 holds 2130904214, so an index constant of one array must not be used on the other.
     */
    public static final int ATTRS_32_INDEX_0; // 0
    public static final int ATTRS_37_INDEX_9; // 9
    public static final int ATTRS_58_INDEX_4; // 4
    public static final int ATTRS_67_INDEX_17; // 17
    public static final int ATTRS_69_INDEX_39; // 39
    public static final int ATTRS_04_INDEX_15; // 15
    public static final int ATTRS_08_INDEX_20; // 20
    public static final int ATTRS_12_INDEX_3; // 3
    public static final int ATTRS_32_INDEX_1; // 1
    public static final int ATTRS_37_INDEX_10; // 10
    public static final int ATTRS_58_INDEX_5; // 5
    public static final int ATTRS_67_INDEX_18; // 18
    public static final int ATTRS_69_INDEX_40; // 40
    public static final int ATTRS_04_INDEX_16; // 16
    public static final int ATTRS_08_INDEX_21; // 21
    public static final int ATTRS_12_INDEX_4; // 4
    public static final int ATTRS_21_INDEX_0; // 0
    public static final int ATTRS_32_INDEX_2; // 2
    public static final int ATTRS_58_INDEX_6; // 6
    public static final int ATTRS_67_INDEX_19; // 19
    public static final int ATTRS_69_INDEX_41; // 41
    public static final int ATTRS_04_INDEX_17; // 17
    public static final int ATTRS_08_INDEX_22; // 22
    public static final int ATTRS_32_INDEX_3; // 3
    public static final int ATTRS_58_INDEX_7; // 7
    public static final int ATTRS_67_INDEX_20; // 20
    public static final int ATTRS_69_INDEX_42; // 42
    public static final int ATTRS_04_INDEX_18; // 18
    /**
     * ATTRS_08_INDEX_24 follows ATTRS_08_INDEX_22 because no INDEX_23 is declared. Position 23,
     * which holds 2130904229, is unnamed. INDEX_24 selects 2130904241, the last of the 25 entries.
     */
    public static final int ATTRS_08_INDEX_24; // 24
    /**
     * ATTRS_13 holds two ids, 2130903294 and 2130903297, and its two constants INDEX_0 and INDEX_1
     * cover both positions.
     */
    public static final int ATTRS_13_INDEX_0; // 0
    public static final int ATTRS_32_INDEX_4; // 4
    /**
     * ATTRS_39 has five entries, but only positions 0 to 3 get constants. The last entry,
     * 2130903793 at position 4, has no name here. INDEX_3 selects 2130903507.
     */
    public static final int ATTRS_39_INDEX_0; // 0
    public static final int ATTRS_58_INDEX_8; // 8
    public static final int ATTRS_67_INDEX_21; // 21
    public static final int ATTRS_69_INDEX_43; // 43
    public static final int ATTRS_04_INDEX_19; // 19
    public static final int ATTRS_13_INDEX_1; // 1
    public static final int ATTRS_32_INDEX_5; // 5
    public static final int ATTRS_39_INDEX_1; // 1
    public static final int ATTRS_58_INDEX_9; // 9
    public static final int ATTRS_67_INDEX_22; // 22
    public static final int ATTRS_69_INDEX_44; // 44
    public static final int ATTRS_04_INDEX_20; // 20
    /**
     * ATTRS_09_INDEX_0 is the only constant declared for ATTRS_09, even though the array holds
     * eleven ids, from 2130903234 up to 2130903244. Positions 1 to 10 have no named constant.
     */
    public static final int ATTRS_09_INDEX_0; // 0
    public static final int ATTRS_24_INDEX_0; // 0
    public static final int ATTRS_39_INDEX_2; // 2
    public static final int ATTRS_67_INDEX_23; // 23
    public static final int ATTRS_69_INDEX_45; // 45
    public static final int ATTRS_04_INDEX_21; // 21
    public static final int ATTRS_14_INDEX_0; // 0
    public static final int ATTRS_24_INDEX_1; // 1
    public static final int ATTRS_33_INDEX_0; // 0
    public static final int ATTRS_39_INDEX_3; // 3
    public static final int ATTRS_67_INDEX_24; // 24
    public static final int ATTRS_69_INDEX_46; // 46
    public static final int ATTRS_04_INDEX_22; // 22
    public static final int ATTRS_10_INDEX_0; // 0
    /**
     * ATTRS_14_INDEX_1 selects 2130903965. ATTRS_52_INDEX_0 selects the same id from the one-entry
     * ATTRS_52.
     */
    public static final int ATTRS_14_INDEX_1; // 1
    public static final int ATTRS_24_INDEX_2; // 2
    /**
     * ATTRS_33 has constants only for positions 0, 2, 4 and 7. INDEX_2 selects 2130903252, INDEX_4
     * selects 2130904214 and INDEX_7 selects 2130904264. Positions 1, 3, 5 and 6 stay unnamed.
     */
    public static final int ATTRS_33_INDEX_2; // 2
    /**
     * ATTRS_60_INDEX_2 is the lowest constant for ATTRS_60. The constants run from 2 to 6 over the
     * array's eight entries, so positions 0, 1 and 7 are unnamed. INDEX_2 selects 16843840 and
     * INDEX_5 selects 2130903445.
     */
    public static final int ATTRS_60_INDEX_2; // 2
    public static final int ATTRS_67_INDEX_25; // 25
    public static final int ATTRS_69_INDEX_47; // 47
    public static final int ATTRS_04_INDEX_23; // 23
    public static final int ATTRS_10_INDEX_1; // 1
    public static final int ATTRS_14_INDEX_2; // 2
    public static final int ATTRS_33_INDEX_4; // 4
    /**
     * ATTRS_40_INDEX_0 selects 2130903217, the id that sits at the unnamed position 5 of ATTRS_37.
     * ATTRS_40_INDEX_1 selects 2130904581, which is also at position 10 of ATTRS_37 and position 0
     * of ATTRS_65.
     */
    public static final int ATTRS_40_INDEX_0; // 0
    public static final int ATTRS_60_INDEX_3; // 3
    public static final int ATTRS_67_INDEX_26; // 26
    public static final int ATTRS_69_INDEX_48; // 48
    public static final int ATTRS_04_INDEX_24; // 24
    public static final int ATTRS_10_INDEX_3; // 3
    public static final int ATTRS_33_INDEX_7; // 7
    public static final int ATTRS_40_INDEX_1; // 1
    public static final int ATTRS_60_INDEX_4; // 4
    public static final int ATTRS_69_INDEX_49; // 49
    public static final int ATTRS_04_INDEX_25; // 25
    public static final int ATTRS_10_INDEX_4; // 4
    public static final int ATTRS_15_INDEX_0; // 0
    public static final int ATTRS_60_INDEX_5; // 5
    public static final int ATTRS_68_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_50; // 50
    public static final int ATTRS_04_INDEX_26; // 26
    public static final int ATTRS_10_INDEX_5; // 5
    public static final int ATTRS_15_INDEX_1; // 1
    /**
     * ATTRS_34 has constants for positions 1 to 5 and 7 to 10. Position 0 (16843277) and position
     * 6 (2130904080) are unnamed. INDEX_1 selects 2130903140.
     */
    public static final int ATTRS_34_INDEX_1; // 1
    public static final int ATTRS_41_INDEX_0; // 0
    public static final int ATTRS_60_INDEX_6; // 6
    public static final int ATTRS_69_INDEX_51; // 51
    public static final int ATTRS_04_INDEX_27; // 27
    public static final int ATTRS_10_INDEX_6; // 6
    public static final int ATTRS_15_INDEX_2; // 2
    public static final int ATTRS_28_INDEX_0; // 0
    public static final int ATTRS_34_INDEX_2; // 2
    public static final int ATTRS_41_INDEX_1; // 1
    public static final int ATTRS_69_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_52; // 52
    public static final int ATTRS_10_INDEX_7; // 7
    public static final int ATTRS_15_INDEX_3; // 3
    public static final int ATTRS_28_INDEX_1; // 1
    public static final int ATTRS_34_INDEX_3; // 3
    public static final int ATTRS_69_INDEX_1; // 1
    public static final int ATTRS_69_INDEX_53; // 53
    /**
     * ATTRS_05_INDEX_1 is the lowest constant for ATTRS_05. Position 0, which holds 16843065, has
     * no name. INDEX_1 selects 2130903692, and INDEX_15 selects 2130904605, the last of the
     * sixteen entries.
     */
    public static final int ATTRS_05_INDEX_1; // 1
    public static final int ATTRS_10_INDEX_8; // 8
    public static final int ATTRS_15_INDEX_4; // 4
    public static final int ATTRS_28_INDEX_2; // 2
    public static final int ATTRS_34_INDEX_4; // 4
    public static final int ATTRS_42_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_2; // 2
    public static final int ATTRS_69_INDEX_54; // 54
    public static final int ATTRS_05_INDEX_2; // 2
    public static final int ATTRS_10_INDEX_9; // 9
    public static final int ATTRS_15_INDEX_5; // 5
    public static final int ATTRS_28_INDEX_3; // 3
    public static final int ATTRS_34_INDEX_5; // 5
    public static final int ATTRS_42_INDEX_1; // 1
    public static final int ATTRS_63_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_3; // 3
    public static final int ATTRS_69_INDEX_55; // 55
    public static final int ATTRS_05_INDEX_3; // 3
    public static final int ATTRS_10_INDEX_10; // 10
    public static final int ATTRS_15_INDEX_6; // 6
    /**
     * ATTRS_28 holds 2130903133 to 2130903136 followed by 2130903140. INDEX_4 therefore selects
     * 2130903140, not the next number after 2130903136.
     */
    public static final int ATTRS_28_INDEX_4; // 4
    public static final int ATTRS_34_INDEX_7; // 7
    public static final int ATTRS_63_INDEX_1; // 1
    public static final int ATTRS_69_INDEX_4; // 4
    public static final int ATTRS_69_INDEX_56; // 56
    public static final int ATTRS_05_INDEX_4; // 4
    public static final int ATTRS_10_INDEX_11; // 11
    public static final int ATTRS_15_INDEX_7; // 7
    public static final int ATTRS_34_INDEX_8; // 8
    public static final int ATTRS_63_INDEX_2; // 2
    public static final int ATTRS_69_INDEX_5; // 5
    public static final int ATTRS_69_INDEX_57; // 57
    public static final int ATTRS_05_INDEX_5; // 5
    public static final int ATTRS_10_INDEX_12; // 12
    public static final int ATTRS_15_INDEX_8; // 8
    public static final int ATTRS_34_INDEX_9; // 9
    public static final int ATTRS_44_INDEX_0; // 0
    public static final int ATTRS_63_INDEX_3; // 3
    public static final int ATTRS_69_INDEX_6; // 6
    public static final int ATTRS_69_INDEX_58; // 58
    public static final int ATTRS_05_INDEX_6; // 6
    public static final int ATTRS_10_INDEX_13; // 13
    public static final int ATTRS_15_INDEX_9; // 9
    public static final int ATTRS_30_INDEX_0; // 0
    public static final int ATTRS_34_INDEX_10; // 10
    public static final int ATTRS_44_INDEX_1; // 1
    public static final int ATTRS_63_INDEX_4; // 4
    public static final int ATTRS_69_INDEX_7; // 7
    public static final int ATTRS_69_INDEX_59; // 59
    public static final int ATTRS_05_INDEX_7; // 7
    public static final int ATTRS_10_INDEX_14; // 14
    public static final int ATTRS_15_INDEX_10; // 10
    public static final int ATTRS_30_INDEX_1; // 1
    public static final int ATTRS_44_INDEX_2; // 2
    public static final int ATTRS_63_INDEX_5; // 5
    public static final int ATTRS_69_INDEX_8; // 8
    public static final int ATTRS_69_INDEX_60; // 60
    public static final int ATTRS_05_INDEX_8; // 8
    public static final int ATTRS_10_INDEX_15; // 15
    public static final int ATTRS_15_INDEX_11; // 11
    public static final int ATTRS_30_INDEX_2; // 2
    /**
     * ATTRS_35_INDEX_0 selects 16843191. ATTRS_31 holds the same id at position 2
     * (ATTRS_31_INDEX_2). The four ids 16843191 to 16843194 sit two positions later in ATTRS_31
     * than in ATTRS_35.
     */
    public static final int ATTRS_35_INDEX_0; // 0
    public static final int ATTRS_44_INDEX_3; // 3
    public static final int ATTRS_63_INDEX_6; // 6
    public static final int ATTRS_69_INDEX_9; // 9
    public static final int ATTRS_69_INDEX_61; // 61
    /**
     * ATTRS_01_INDEX_0 selects 16842964. That id is also at position 0 of ATTRS_31 and at position
     * 1 of ATTRS_51. No constant is declared for ATTRS_51.
     */
    public static final int ATTRS_01_INDEX_0; // 0
    public static final int ATTRS_05_INDEX_9; // 9
    public static final int ATTRS_10_INDEX_16; // 16
    public static final int ATTRS_15_INDEX_12; // 12
    public static final int ATTRS_30_INDEX_3; // 3
    public static final int ATTRS_35_INDEX_1; // 1
    public static final int ATTRS_44_INDEX_4; // 4
    public static final int ATTRS_63_INDEX_7; // 7
    public static final int ATTRS_69_INDEX_10; // 10
    public static final int ATTRS_69_INDEX_62; // 62
    public static final int ATTRS_01_INDEX_1; // 1
    public static final int ATTRS_05_INDEX_10; // 10
    public static final int ATTRS_10_INDEX_17; // 17
    public static final int ATTRS_15_INDEX_13; // 13
    public static final int ATTRS_30_INDEX_4; // 4
    public static final int ATTRS_35_INDEX_2; // 2
    public static final int ATTRS_63_INDEX_8; // 8
    public static final int ATTRS_69_INDEX_11; // 11
    /**
     * ATTRS_69_INDEX_65 follows ATTRS_69_INDEX_62 because INDEX_63 and INDEX_64 are not declared.
     * Positions 63 and 64 hold 2130904218 and 2130904229 and have no names. INDEX_65 selects
     * 2130904289.
     */
    public static final int ATTRS_69_INDEX_65; // 65
    public static final int ATTRS_01_INDEX_2; // 2
    public static final int ATTRS_05_INDEX_11; // 11
    public static final int ATTRS_10_INDEX_18; // 18
    public static final int ATTRS_15_INDEX_14; // 14
    public static final int ATTRS_30_INDEX_5; // 5
    public static final int ATTRS_35_INDEX_3; // 3
    public static final int ATTRS_45_INDEX_0; // 0
    public static final int ATTRS_63_INDEX_9; // 9
    public static final int ATTRS_69_INDEX_12; // 12
    public static final int ATTRS_69_INDEX_66; // 66
    public static final int ATTRS_01_INDEX_3; // 3
    public static final int ATTRS_05_INDEX_12; // 12
    public static final int ATTRS_10_INDEX_19; // 19
    public static final int ATTRS_15_INDEX_15; // 15
    public static final int ATTRS_30_INDEX_6; // 6
    public static final int ATTRS_35_INDEX_4; // 4
    /**
     * ATTRS_45_INDEX_1 selects 16844159, which ATTRS_44 holds at position 2 (ATTRS_44_INDEX_2).
     * The shared id has a different position in each set.
     */
    public static final int ATTRS_45_INDEX_1; // 1
    public static final int ATTRS_69_INDEX_13; // 13
    public static final int ATTRS_69_INDEX_67; // 67
    public static final int ATTRS_01_INDEX_4; // 4
    public static final int ATTRS_05_INDEX_13; // 13
    public static final int ATTRS_10_INDEX_20; // 20
    public static final int ATTRS_15_INDEX_16; // 16
    public static final int ATTRS_35_INDEX_5; // 5
    public static final int ATTRS_45_INDEX_2; // 2
    public static final int ATTRS_64_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_14; // 14
    public static final int ATTRS_69_INDEX_68; // 68
    public static final int ATTRS_01_INDEX_5; // 5
    public static final int ATTRS_05_INDEX_14; // 14
    public static final int ATTRS_10_INDEX_21; // 21
    public static final int ATTRS_15_INDEX_17; // 17
    public static final int ATTRS_31_INDEX_0; // 0
    public static final int ATTRS_35_INDEX_6; // 6
    public static final int ATTRS_69_INDEX_15; // 15
    public static final int ATTRS_69_INDEX_69; // 69
    public static final int ATTRS_01_INDEX_6; // 6
    public static final int ATTRS_05_INDEX_15; // 15
    public static final int ATTRS_10_INDEX_22; // 22
    public static final int ATTRS_15_INDEX_18; // 18
    public static final int ATTRS_31_INDEX_1; // 1
    public static final int ATTRS_35_INDEX_7; // 7
    public static final int ATTRS_65_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_16; // 16
    public static final int ATTRS_69_INDEX_70; // 70
    public static final int ATTRS_01_INDEX_7; // 7
    public static final int ATTRS_10_INDEX_23; // 23
    public static final int ATTRS_15_INDEX_19; // 19
    public static final int ATTRS_31_INDEX_2; // 2
    public static final int ATTRS_35_INDEX_8; // 8
    public static final int ATTRS_47_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_17; // 17
    public static final int ATTRS_69_INDEX_71; // 71
    public static final int ATTRS_01_INDEX_8; // 8
    public static final int ATTRS_10_INDEX_24; // 24
    public static final int ATTRS_15_INDEX_20; // 20
    public static final int ATTRS_31_INDEX_3; // 3
    public static final int ATTRS_35_INDEX_9; // 9
    public static final int ATTRS_47_INDEX_1; // 1
    public static final int ATTRS_66_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_18; // 18
    public static final int ATTRS_69_INDEX_72; // 72
    public static final int ATTRS_10_INDEX_25; // 25
    public static final int ATTRS_15_INDEX_21; // 21
    public static final int ATTRS_31_INDEX_4; // 4
    public static final int ATTRS_47_INDEX_2; // 2
    public static final int ATTRS_66_INDEX_1; // 1
    public static final int ATTRS_69_INDEX_19; // 19
    public static final int ATTRS_69_INDEX_73; // 73
    public static final int ATTRS_08_INDEX_0; // 0
    public static final int ATTRS_10_INDEX_26; // 26
    public static final int ATTRS_15_INDEX_22; // 22
    public static final int ATTRS_31_INDEX_5; // 5
    public static final int ATTRS_36_INDEX_0; // 0
    public static final int ATTRS_47_INDEX_3; // 3
    public static final int ATTRS_66_INDEX_2; // 2
    public static final int ATTRS_69_INDEX_20; // 20
    public static final int ATTRS_69_INDEX_74; // 74
    public static final int ATTRS_03_INDEX_0; // 0
    public static final int ATTRS_08_INDEX_1; // 1
    public static final int ATTRS_10_INDEX_27; // 27
    public static final int ATTRS_15_INDEX_23; // 23
    public static final int ATTRS_31_INDEX_6; // 6
    public static final int ATTRS_36_INDEX_1; // 1
    public static final int ATTRS_47_INDEX_4; // 4
    public static final int ATTRS_69_INDEX_21; // 21
    public static final int ATTRS_03_INDEX_1; // 1
    public static final int ATTRS_08_INDEX_2; // 2
    public static final int ATTRS_10_INDEX_28; // 28
    public static final int ATTRS_15_INDEX_24; // 24
    public static final int ATTRS_31_INDEX_7; // 7
    public static final int ATTRS_36_INDEX_2; // 2
    public static final int ATTRS_67_INDEX_0; // 0
    public static final int ATTRS_69_INDEX_22; // 22
    /**
     * ATTRS_70 has three entries, and its constants 0 to 2 cover them all. INDEX_0 selects
     * 16842804, which is also at position 0 of ATTRS_10, ATTRS_45, ATTRS_56, ATTRS_57 and
     * ATTRS_71.
     */
    public static final int ATTRS_70_INDEX_0; // 0
    public static final int ATTRS_03_INDEX_2; // 2
    public static final int ATTRS_08_INDEX_3; // 3
    public static final int ATTRS_10_INDEX_29; // 29
    public static final int ATTRS_15_INDEX_25; // 25
    public static final int ATTRS_31_INDEX_8; // 8
    public static final int ATTRS_36_INDEX_3; // 3
    public static final int ATTRS_67_INDEX_1; // 1
    public static final int ATTRS_69_INDEX_23; // 23
    public static final int ATTRS_70_INDEX_1; // 1
    public static final int ATTRS_08_INDEX_4; // 4
    public static final int ATTRS_10_INDEX_30; // 30
    public static final int ATTRS_15_INDEX_26; // 26
    public static final int ATTRS_31_INDEX_9; // 9
    public static final int ATTRS_36_INDEX_4; // 4
    public static final int ATTRS_67_INDEX_2; // 2
    public static final int ATTRS_69_INDEX_24; // 24
    public static final int ATTRS_70_INDEX_2; // 2
    public static final int ATTRS_04_INDEX_0; // 0
    public static final int ATTRS_08_INDEX_5; // 5
    public static final int ATTRS_10_INDEX_31; // 31
    public static final int ATTRS_15_INDEX_27; // 27
    public static final int ATTRS_31_INDEX_10; // 10
    public static final int ATTRS_36_INDEX_5; // 5
    public static final int ATTRS_67_INDEX_3; // 3
    public static final int ATTRS_69_INDEX_25; // 25
    public static final int ATTRS_04_INDEX_1; // 1
    public static final int ATTRS_08_INDEX_6; // 6
    public static final int ATTRS_10_INDEX_32; // 32
    public static final int ATTRS_15_INDEX_28; // 28
    public static final int ATTRS_31_INDEX_11; // 11
    public static final int ATTRS_36_INDEX_6; // 6
    public static final int ATTRS_67_INDEX_4; // 4
    public static final int ATTRS_69_INDEX_26; // 26
    public static final int ATTRS_04_INDEX_2; // 2
    public static final int ATTRS_08_INDEX_7; // 7
    public static final int ATTRS_10_INDEX_33; // 33
    public static final int ATTRS_15_INDEX_29; // 29
    public static final int ATTRS_31_INDEX_12; // 12
    public static final int ATTRS_36_INDEX_7; // 7
    public static final int ATTRS_52_INDEX_0; // 0
    public static final int ATTRS_67_INDEX_5; // 5
    public static final int ATTRS_69_INDEX_27; // 27
    public static final int ATTRS_04_INDEX_3; // 3
    public static final int ATTRS_08_INDEX_8; // 8
    public static final int ATTRS_10_INDEX_34; // 34
    public static final int ATTRS_15_INDEX_30; // 30
    public static final int ATTRS_31_INDEX_13; // 13
    /**
     * ATTRS_36_INDEX_11 follows ATTRS_36_INDEX_7. Positions 8 to 10 hold 2130904218, 2130904229
     * and 2130904300 and have no names. INDEX_11 selects 2130904310 and INDEX_12 selects
     * 2130904311.
     */
    public static final int ATTRS_36_INDEX_11; // 11
    public static final int ATTRS_67_INDEX_6; // 6
    public static final int ATTRS_69_INDEX_28; // 28
    public static final int ATTRS_04_INDEX_4; // 4
    public static final int ATTRS_08_INDEX_9; // 9
    public static final int ATTRS_10_INDEX_35; // 35
    public static final int ATTRS_15_INDEX_31; // 31
    public static final int ATTRS_31_INDEX_14; // 14
    public static final int ATTRS_36_INDEX_12; // 12
    public static final int ATTRS_67_INDEX_7; // 7
    public static final int ATTRS_69_INDEX_29; // 29
    public static final int ATTRS_04_INDEX_5; // 5
    public static final int ATTRS_08_INDEX_10; // 10
    public static final int ATTRS_10_INDEX_36; // 36
    public static final int ATTRS_15_INDEX_32; // 32
    public static final int ATTRS_31_INDEX_15; // 15
    public static final int ATTRS_67_INDEX_8; // 8
    public static final int ATTRS_69_INDEX_30; // 30
    public static final int ATTRS_04_INDEX_6; // 6
    public static final int ATTRS_08_INDEX_11; // 11
    public static final int ATTRS_10_INDEX_37; // 37
    public static final int ATTRS_31_INDEX_16; // 16
    public static final int ATTRS_37_INDEX_0; // 0
    /**
     * ATTRS_55_INDEX_0 selects 2130903172. That id is absent from ATTRS_08, whose entries step
     * from 2130903171 at position 9 to 2130903173 at position 10.
     */
    public static final int ATTRS_55_INDEX_0; // 0
    public static final int ATTRS_67_INDEX_9; // 9
    public static final int ATTRS_69_INDEX_31; // 31
    public static final int ATTRS_04_INDEX_7; // 7
    public static final int ATTRS_08_INDEX_12; // 12
    public static final int ATTRS_10_INDEX_39; // 39
    public static final int ATTRS_16_INDEX_0; // 0
    public static final int ATTRS_31_INDEX_17; // 17
    public static final int ATTRS_37_INDEX_1; // 1
    public static final int ATTRS_67_INDEX_10; // 10
    public static final int ATTRS_69_INDEX_32; // 32
    public static final int ATTRS_04_INDEX_8; // 8
    public static final int ATTRS_08_INDEX_13; // 13
    public static final int ATTRS_10_INDEX_40; // 40
    public static final int ATTRS_16_INDEX_1; // 1
    public static final int ATTRS_31_INDEX_18; // 18
    public static final int ATTRS_37_INDEX_2; // 2
    public static final int ATTRS_67_INDEX_11; // 11
    public static final int ATTRS_69_INDEX_33; // 33
    public static final int ATTRS_04_INDEX_9; // 9
    public static final int ATTRS_08_INDEX_14; // 14
    public static final int ATTRS_10_INDEX_41; // 41
    public static final int ATTRS_31_INDEX_19; // 19
    public static final int ATTRS_37_INDEX_3; // 3
    public static final int ATTRS_67_INDEX_12; // 12
    public static final int ATTRS_69_INDEX_34; // 34
    /**
     * Every array here lists its ids in strictly ascending order with no repeats. The values near
     * 16842000 to 16844200 therefore always come before those near 2130903000 to 2130904700. Final
     * fixes only the array reference, so writing an element changes it for every reader of the
     * field. Inserting or removing an id shifts every later position, and each affected INDEX
     * constant would have to be renumbered to match.
     */
    public static final int[] ATTRS_01; // 16842964, 16843919, 16844096, 2130903537, 2130903569, 2130903874, 2130903875, 2130903876, 2130904307
    public static final int[] ATTRS_02; // 2130904298, 2130904299, 2130904303, 2130904304
    public static final int[] ATTRS_03; // 2130903868, 2130903869, 2130903870
    /**
     * A position cannot be worked out from the ids themselves. In ATTRS_04, position 7 holds
     * 2130903147 and position 8 holds 2130903149, because 2130903148 is not listed. So
     * ATTRS_04_INDEX_10 selects 2130903151, not the first id plus ten.
     */
    public static final int[] ATTRS_04; // 2130903118, 2130903131, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903707, 2130903708, 2130903791, 2130903993, 2130903997, 2130904082, 2130904084, 2130904584, 2130904585
    public static final int[] ATTRS_05; // 16843065, 2130903692, 2130903732, 2130903735, 2130903740, 2130904008, 2130904242, 2130904244, 2130904519, 2130904522, 2130904539, 2130904595, 2130904601, 2130904603, 2130904604, 2130904605
    public static final int[] ATTRS_06; // 2130903092, 2130903140, 2130903537, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903696, 2130904003, 2130904074, 2130904097, 2130904099, 2130904100, 2130904175
    public static final int[] ATTRS_07; // 16843072, 2130903400, 2130903754, 2130904218, 2130904229
    /**
     * ATTRS_08 and ATTRS_60 share their first five entries at the same positions, from 16843039
     * through 2130903166. They differ at position 5, where ATTRS_08 holds 2130903167 and ATTRS_60
     * holds 2130903445.
     */
    public static final int[] ATTRS_08; // 16843039, 16843040, 16843840, 2130903140, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903173, 2130903174, 2130903175, 2130903176, 2130903677, 2130903919, 2130903920, 2130903923, 2130904097, 2130904099, 2130904100, 2130904104, 2130904218, 2130904229, 2130904241
    public static final int[] ATTRS_09; // 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244
    /**
     * ATTRS_10 has 42 entries. Its constants cover every position except 2 (16842904) and 38
     * (2130904229). For example, INDEX_7 selects 2130903254, the first id in the higher range.
     */
    public static final int[] ATTRS_10; // 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903254, 2130903255, 2130903259, 2130903260, 2130903263, 2130903264, 2130903265, 2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903278, 2130903279, 2130903280, 2130903282, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903555, 2130903693, 2130903711, 2130903717, 2130904180, 2130904218, 2130904229, 2130904250, 2130904431, 2130904446
    public static final int[] ATTRS_11; // 2130903253, 2130903274, 2130903275, 2130903276, 2130904214, 2130904263, 2130904264
    public static final int[] ATTRS_12; // 2130903731, 2130903734, 2130903736, 2130903738, 2130903739
    public static final int[] ATTRS_13; // 2130903294, 2130903297
    public static final int[] ATTRS_14; // 2130903295, 2130903965, 2130904215
    public static final int[] ATTRS_15; // 2130903310, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903441, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903602, 2130903672, 2130903996, 2130904201, 2130904203, 2130904308, 2130904319, 2130904321, 2130904483, 2130904487, 2130904488, 2130904495, 2130904498, 2130904503, 2130904506
    public static final int[] ATTRS_16; // 2130903806, 2130903807
    public static final int[] ATTRS_17; // 2130903140, 2130904097, 2130904104
    public static final int[] ATTRS_18; // 2130903309, 2130903537, 2130903592, 2130903593, 2130903693, 2130904250, 2130904255
    public static final int[] ATTRS_19; // 2130903164, 2130903165
    public static final int[] ATTRS_20; // 16842766, 2130903140, 2130903141, 2130903181, 2130903537, 2130903555, 2130903610, 2130903611, 2130903693, 2130903709, 2130903995, 2130904140, 2130904180, 2130904218, 2130904229, 2130904250, 2130904579
    public static final int[] ATTRS_21; // 2130903164
    public static final int[] ATTRS_22; // 2130903140, 2130903917, 2130903919, 2130903920, 2130903923
    public static final int[] ATTRS_23; // 2130903704, 2130903880
    public static final int[] ATTRS_24; // 16843017, 16843264, 2130903674
    public static final int[] ATTRS_25; // 2130903917, 2130903919, 2130903920, 2130903923, 2130904097, 2130904099, 2130904100, 2130904102, 2130904104
    public static final int[] ATTRS_26; // 2130903730, 2130903737, 2130904535, 2130904537, 2130904538
    public static final int[] ATTRS_27; // 2130903408, 2130903409, 2130903424, 2130903735, 2130903739
    public static final int[] ATTRS_28; // 2130903133, 2130903134, 2130903135, 2130903136, 2130903140
    public static final int[] ATTRS_29; // 2130903934, 2130903935, 2130903936, 2130903937, 2130903938, 2130903939
    public static final int[] ATTRS_30; // 16843296, 16843916, 2130903529, 2130904258, 2130904259, 2130904260, 2130904261
    public static final int[] ATTRS_31; // 16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903140, 2130903141, 2130903451, 2130903537, 2130903710, 2130903712, 2130903714, 2130903716, 2130903718, 2130903719, 2130904092, 2130904180, 2130904218, 2130904229, 2130904310, 2130904311, 2130904505
    public static final int[] ATTRS_32; // 16842766, 16843027, 2130903214, 2130903742, 2130904218, 2130904229
    public static final int[] ATTRS_33; // 16842766, 16843027, 2130903252, 2130903742, 2130904214, 2130904218, 2130904229, 2130904264
    public static final int[] ATTRS_34; // 16843277, 2130903140, 2130903483, 2130903484, 2130903485, 2130903486, 2130904080, 2130904162, 2130904617, 2130904618, 2130904619
    public static final int[] ATTRS_35; // 16843191, 16843192, 16843193, 16843194, 2130903751, 2130903765, 2130903766, 2130903773, 2130903774, 2130903779
    public static final int[] ATTRS_36; // 16843237, 2130903229, 2130903254, 2130903256, 2130903257, 2130903258, 2130903259, 2130904180, 2130904218, 2130904229, 2130904300, 2130904310, 2130904311
    public static final int[] ATTRS_37; // 16843015, 2130903206, 2130903208, 2130903210, 2130903211, 2130903217, 2130903245, 2130903261, 2130903557, 2130903564, 2130904581
    public static final int[] ATTRS_38; // 2130904301, 2130904302
    public static final int[] ATTRS_39; // 2130903502, 2130903504, 2130903505, 2130903507, 2130903793
    public static final int[] ATTRS_40; // 2130903217, 2130904581
    public static final int[] ATTRS_41; // 2130904218, 2130904229
    public static final int[] ATTRS_42; // 2130903480, 2130904309
    public static final int[] ATTRS_43; // 2130904458, 2130904459, 2130904460, 2130904461, 2130904524, 2130904525, 2130904526
    public static final int[] ATTRS_44; // 16843958, 16844144, 16844159, 2130903670, 2130903879
    public static final int[] ATTRS_45; // 16842804, 16844159, 2130903879
    public static final int[] ATTRS_46; // 2130903140, 2130903296, 2130903782
    public static final int[] ATTRS_47; // 2130903900, 2130903902, 2130904074, 2130904320, 2130904486
    public static final int[] ATTRS_48; // 16843093, 16843097, 16843173, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903577, 2130903591, 2130903918, 2130904218
    public static final int[] ATTRS_49; // 2130903088, 2130903140, 2130903537, 2130903705, 2130903706, 2130903713, 2130903749, 2130903750, 2130903752, 2130903755, 2130903757, 2130903758, 2130903762, 2130903763, 2130903764, 2130903776, 2130903777, 2130903778, 2130903779, 2130903786, 2130903787, 2130903790, 2130904000, 2130904002
    public static final int[] ATTRS_50; // 2130903308, 2130903433, 2130903569, 2130903576, 2130903578, 2130903579, 2130903685, 2130903686, 2130903760, 2130903772, 2130904004, 2130904097, 2130904102, 2130904104, 2130904204, 2130904218, 2130904229, 2130904317
    public static final int[] ATTRS_51; // 16842931, 16842964, 16842973, 16843039, 2130903184, 2130903504, 2130903505, 2130903527, 2130903537, 2130903552, 2130903685, 2130903750, 2130903753, 2130903756, 2130903757, 2130903758, 2130903759, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903775, 2130903777, 2130903779, 2130903780, 2130904002, 2130904218, 2130904229, 2130904296, 2130904313, 2130904314, 2130904315, 2130904316, 2130904514
    public static final int[] ATTRS_52; // 2130903965
    public static final int[] ATTRS_53; // 2130904009, 2130904583
    public static final int[] ATTRS_54; // 2130903743
    public static final int[] ATTRS_55; // 2130903172
    public static final int[] ATTRS_56; // 16842804, 16843039, 16843087, 16843088, 2130903140, 2130903488, 2130903491, 2130903537, 2130903673, 2130903694, 2130903874, 2130903875, 2130904074, 2130904310, 2130904311, 2130904427, 2130904482
    public static final int[] ATTRS_57; // 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903105, 2130903106, 2130903122, 2130903129, 2130903140, 2130903298, 2130903399, 2130903490, 2130903678, 2130903685, 2130903694, 2130903720, 2130903799, 2130904158, 2130904159, 2130904205, 2130904206, 2130904207, 2130904318, 2130904328, 2130904580, 2130904593
    public static final int[] ATTRS_58; // 2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456
    public static final int[] ATTRS_59; // 2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130904218, 2130904229, 2130904310, 2130904311
    public static final int[] ATTRS_60; // 16843039, 16843040, 16843840, 2130903140, 2130903166, 2130903445, 2130904218, 2130904229
    public static final int[] ATTRS_61; // 16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130903246, 2130903682, 2130903683, 2130903785, 2130903788, 2130904010, 2130904455, 2130904456, 2130904457, 2130904462, 2130904463, 2130904464, 2130904468, 2130904469, 2130904470, 2130904471, 2130904472, 2130904476, 2130904477, 2130904478, 2130904479, 2130904519, 2130904520, 2130904521, 2130904523, 2130904527, 2130904528, 2130904529, 2130904530, 2130904531, 2130904532, 2130904533, 2130904534, 2130904536, 2130904538
    public static final int[] ATTRS_62; // 2130904267, 2130904268, 2130904269
    public static final int[] ATTRS_63; // 16843039, 2130903086, 2130903108, 2130903137, 2130903140, 2130903141, 2130903537, 2130903991, 2130904218, 2130904229
    public static final int[] ATTRS_64; // 2130904606
    public static final int[] ATTRS_65; // 2130904581
    public static final int[] ATTRS_66; // 16842754, 16842994, 16843087
    /**
     * ATTRS_67 runs from 2130904334 to 2130904362, but 2130904356 and 2130904359 are not listed.
     * That leaves 27 entries, and every position from 22 on holds a larger id than a plain count
     * would suggest.
     */
    public static final int[] ATTRS_67; // 2130904334, 2130904335, 2130904336, 2130904337, 2130904338, 2130904339, 2130904340, 2130904341, 2130904342, 2130904343, 2130904344, 2130904345, 2130904346, 2130904347, 2130904348, 2130904349, 2130904350, 2130904351, 2130904352, 2130904353, 2130904354, 2130904355, 2130904357, 2130904358, 2130904360, 2130904361, 2130904362
    public static final int[] ATTRS_68; // 2130904436
    /**
     * ATTRS_69 holds 75 entries. Its constants cover positions 0 to 62 and 65 to 74, so every
     * constant stays below the array length.
     */
    public static final int[] ATTRS_69; // 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198, 2130903199, 2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903466, 2130903467, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903565, 2130903566, 2130903575, 2130903688, 2130903689, 2130903690, 2130903691, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701, 2130904108, 2130904109, 2130904110, 2130904111, 2130904112, 2130904122, 2130904123, 2130904124, 2130904136, 2130904137, 2130904138, 2130904218, 2130904229, 2130904289, 2130904290, 2130904291, 2130904292, 2130904293, 2130904294, 2130904295, 2130904325, 2130904326, 2130904327
    public static final int[] ATTRS_70; // 16842804, 2130903553, 2130903554
    public static final int[] ATTRS_71; // 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903140, 2130904248

    static {
        // Each assignment gives the value named after INDEX in the field name, and every index
        // constant is smaller than its array's length. No statement reads another field, so the
        // order of the statements does not affect any result. The block compiles into a single
        // class initializer, which is subject to the JVM limit of 64 KB of bytecode per method.
        // Every array element written here counts toward that limit.
        ATTRS_04_INDEX_10 = 10;
        ATTRS_08_INDEX_15 = 15;
        ATTRS_31_INDEX_21 = 21;
        ATTRS_37_INDEX_4 = 4;
        ATTRS_58_INDEX_0 = 0;
        ATTRS_67_INDEX_13 = 13;
        ATTRS_69_INDEX_35 = 35;
        ATTRS_04_INDEX_11 = 11;
        ATTRS_08_INDEX_16 = 16;
        ATTRS_31_INDEX_22 = 22;
        ATTRS_37_INDEX_6 = 6;
        ATTRS_58_INDEX_1 = 1;
        ATTRS_67_INDEX_14 = 14;
        ATTRS_69_INDEX_36 = 36;
        ATTRS_04_INDEX_12 = 12;
        ATTRS_08_INDEX_17 = 17;
        ATTRS_12_INDEX_0 = 0;
        ATTRS_19_INDEX_0 = 0;
        ATTRS_31_INDEX_23 = 23;
        ATTRS_37_INDEX_7 = 7;
        ATTRS_58_INDEX_2 = 2;
        ATTRS_67_INDEX_15 = 15;
        ATTRS_69_INDEX_37 = 37;
        ATTRS_04_INDEX_13 = 13;
        ATTRS_08_INDEX_18 = 18;
        ATTRS_12_INDEX_1 = 1;
        ATTRS_19_INDEX_1 = 1;
        ATTRS_37_INDEX_8 = 8;
        ATTRS_58_INDEX_3 = 3;
        ATTRS_67_INDEX_16 = 16;
        ATTRS_69_INDEX_38 = 38;
        ATTRS_04_INDEX_14 = 14;
        ATTRS_08_INDEX_19 = 19;
        ATTRS_12_INDEX_2 = 2;
        ATTRS_32_INDEX_0 = 0;
        ATTRS_37_INDEX_9 = 9;
        ATTRS_58_INDEX_4 = 4;
        ATTRS_67_INDEX_17 = 17;
        ATTRS_69_INDEX_39 = 39;
        ATTRS_04_INDEX_15 = 15;
        ATTRS_08_INDEX_20 = 20;
        ATTRS_12_INDEX_3 = 3;
        ATTRS_32_INDEX_1 = 1;
        ATTRS_37_INDEX_10 = 10;
        ATTRS_58_INDEX_5 = 5;
        ATTRS_67_INDEX_18 = 18;
        ATTRS_69_INDEX_40 = 40;
        ATTRS_04_INDEX_16 = 16;
        ATTRS_08_INDEX_21 = 21;
        ATTRS_12_INDEX_4 = 4;
        ATTRS_21_INDEX_0 = 0;
        ATTRS_32_INDEX_2 = 2;
        ATTRS_58_INDEX_6 = 6;
        ATTRS_67_INDEX_19 = 19;
        ATTRS_69_INDEX_41 = 41;
        ATTRS_04_INDEX_17 = 17;
        ATTRS_08_INDEX_22 = 22;
        ATTRS_32_INDEX_3 = 3;
        ATTRS_58_INDEX_7 = 7;
        ATTRS_67_INDEX_20 = 20;
        ATTRS_69_INDEX_42 = 42;
        ATTRS_04_INDEX_18 = 18;
        ATTRS_08_INDEX_24 = 24;
        ATTRS_13_INDEX_0 = 0;
        ATTRS_32_INDEX_4 = 4;
        ATTRS_39_INDEX_0 = 0;
        ATTRS_58_INDEX_8 = 8;
        ATTRS_67_INDEX_21 = 21;
        ATTRS_69_INDEX_43 = 43;
        ATTRS_04_INDEX_19 = 19;
        ATTRS_13_INDEX_1 = 1;
        ATTRS_32_INDEX_5 = 5;
        ATTRS_39_INDEX_1 = 1;
        ATTRS_58_INDEX_9 = 9;
        ATTRS_67_INDEX_22 = 22;
        ATTRS_69_INDEX_44 = 44;
        ATTRS_04_INDEX_20 = 20;
        ATTRS_09_INDEX_0 = 0;
        ATTRS_24_INDEX_0 = 0;
        ATTRS_39_INDEX_2 = 2;
        ATTRS_67_INDEX_23 = 23;
        ATTRS_69_INDEX_45 = 45;
        ATTRS_04_INDEX_21 = 21;
        ATTRS_14_INDEX_0 = 0;
        ATTRS_24_INDEX_1 = 1;
        ATTRS_33_INDEX_0 = 0;
        ATTRS_39_INDEX_3 = 3;
        ATTRS_67_INDEX_24 = 24;
        ATTRS_69_INDEX_46 = 46;
        ATTRS_04_INDEX_22 = 22;
        ATTRS_10_INDEX_0 = 0;
        ATTRS_14_INDEX_1 = 1;
        ATTRS_24_INDEX_2 = 2;
        ATTRS_33_INDEX_2 = 2;
        ATTRS_60_INDEX_2 = 2;
        ATTRS_67_INDEX_25 = 25;
        ATTRS_69_INDEX_47 = 47;
        ATTRS_04_INDEX_23 = 23;
        ATTRS_10_INDEX_1 = 1;
        ATTRS_14_INDEX_2 = 2;
        ATTRS_33_INDEX_4 = 4;
        ATTRS_40_INDEX_0 = 0;
        ATTRS_60_INDEX_3 = 3;
        ATTRS_67_INDEX_26 = 26;
        ATTRS_69_INDEX_48 = 48;
        ATTRS_04_INDEX_24 = 24;
        ATTRS_10_INDEX_3 = 3;
        ATTRS_33_INDEX_7 = 7;
        ATTRS_40_INDEX_1 = 1;
        ATTRS_60_INDEX_4 = 4;
        ATTRS_69_INDEX_49 = 49;
        ATTRS_04_INDEX_25 = 25;
        ATTRS_10_INDEX_4 = 4;
        ATTRS_15_INDEX_0 = 0;
        ATTRS_60_INDEX_5 = 5;
        ATTRS_68_INDEX_0 = 0;
        ATTRS_69_INDEX_50 = 50;
        ATTRS_04_INDEX_26 = 26;
        ATTRS_10_INDEX_5 = 5;
        ATTRS_15_INDEX_1 = 1;
        ATTRS_34_INDEX_1 = 1;
        ATTRS_41_INDEX_0 = 0;
        ATTRS_60_INDEX_6 = 6;
        ATTRS_69_INDEX_51 = 51;
        ATTRS_04_INDEX_27 = 27;
        ATTRS_10_INDEX_6 = 6;
        ATTRS_15_INDEX_2 = 2;
        ATTRS_28_INDEX_0 = 0;
        ATTRS_34_INDEX_2 = 2;
        ATTRS_41_INDEX_1 = 1;
        ATTRS_69_INDEX_0 = 0;
        ATTRS_69_INDEX_52 = 52;
        ATTRS_10_INDEX_7 = 7;
        ATTRS_15_INDEX_3 = 3;
        ATTRS_28_INDEX_1 = 1;
        ATTRS_34_INDEX_3 = 3;
        ATTRS_69_INDEX_1 = 1;
        ATTRS_69_INDEX_53 = 53;
        ATTRS_05_INDEX_1 = 1;
        ATTRS_10_INDEX_8 = 8;
        ATTRS_15_INDEX_4 = 4;
        ATTRS_28_INDEX_2 = 2;
        ATTRS_34_INDEX_4 = 4;
        ATTRS_42_INDEX_0 = 0;
        ATTRS_69_INDEX_2 = 2;
        ATTRS_69_INDEX_54 = 54;
        ATTRS_05_INDEX_2 = 2;
        ATTRS_10_INDEX_9 = 9;
        ATTRS_15_INDEX_5 = 5;
        ATTRS_28_INDEX_3 = 3;
        ATTRS_34_INDEX_5 = 5;
        ATTRS_42_INDEX_1 = 1;
        ATTRS_63_INDEX_0 = 0;
        ATTRS_69_INDEX_3 = 3;
        ATTRS_69_INDEX_55 = 55;
        ATTRS_05_INDEX_3 = 3;
        ATTRS_10_INDEX_10 = 10;
        ATTRS_15_INDEX_6 = 6;
        ATTRS_28_INDEX_4 = 4;
        ATTRS_34_INDEX_7 = 7;
        ATTRS_63_INDEX_1 = 1;
        ATTRS_69_INDEX_4 = 4;
        ATTRS_69_INDEX_56 = 56;
        ATTRS_05_INDEX_4 = 4;
        ATTRS_10_INDEX_11 = 11;
        ATTRS_15_INDEX_7 = 7;
        ATTRS_34_INDEX_8 = 8;
        ATTRS_63_INDEX_2 = 2;
        ATTRS_69_INDEX_5 = 5;
        ATTRS_69_INDEX_57 = 57;
        ATTRS_05_INDEX_5 = 5;
        ATTRS_10_INDEX_12 = 12;
        ATTRS_15_INDEX_8 = 8;
        ATTRS_34_INDEX_9 = 9;
        ATTRS_44_INDEX_0 = 0;
        ATTRS_63_INDEX_3 = 3;
        ATTRS_69_INDEX_6 = 6;
        ATTRS_69_INDEX_58 = 58;
        ATTRS_05_INDEX_6 = 6;
        ATTRS_10_INDEX_13 = 13;
        ATTRS_15_INDEX_9 = 9;
        ATTRS_30_INDEX_0 = 0;
        ATTRS_34_INDEX_10 = 10;
        ATTRS_44_INDEX_1 = 1;
        ATTRS_63_INDEX_4 = 4;
        ATTRS_69_INDEX_7 = 7;
        ATTRS_69_INDEX_59 = 59;
        ATTRS_05_INDEX_7 = 7;
        ATTRS_10_INDEX_14 = 14;
        ATTRS_15_INDEX_10 = 10;
        ATTRS_30_INDEX_1 = 1;
        ATTRS_44_INDEX_2 = 2;
        ATTRS_63_INDEX_5 = 5;
        ATTRS_69_INDEX_8 = 8;
        ATTRS_69_INDEX_60 = 60;
        ATTRS_05_INDEX_8 = 8;
        ATTRS_10_INDEX_15 = 15;
        ATTRS_15_INDEX_11 = 11;
        ATTRS_30_INDEX_2 = 2;
        ATTRS_35_INDEX_0 = 0;
        ATTRS_44_INDEX_3 = 3;
        ATTRS_63_INDEX_6 = 6;
        ATTRS_69_INDEX_9 = 9;
        ATTRS_69_INDEX_61 = 61;
        ATTRS_01_INDEX_0 = 0;
        ATTRS_05_INDEX_9 = 9;
        ATTRS_10_INDEX_16 = 16;
        ATTRS_15_INDEX_12 = 12;
        ATTRS_30_INDEX_3 = 3;
        ATTRS_35_INDEX_1 = 1;
        ATTRS_44_INDEX_4 = 4;
        ATTRS_63_INDEX_7 = 7;
        ATTRS_69_INDEX_10 = 10;
        ATTRS_69_INDEX_62 = 62;
        ATTRS_01_INDEX_1 = 1;
        ATTRS_05_INDEX_10 = 10;
        ATTRS_10_INDEX_17 = 17;
        ATTRS_15_INDEX_13 = 13;
        ATTRS_30_INDEX_4 = 4;
        ATTRS_35_INDEX_2 = 2;
        ATTRS_63_INDEX_8 = 8;
        ATTRS_69_INDEX_11 = 11;
        ATTRS_69_INDEX_65 = 65;
        ATTRS_01_INDEX_2 = 2;
        ATTRS_05_INDEX_11 = 11;
        ATTRS_10_INDEX_18 = 18;
        ATTRS_15_INDEX_14 = 14;
        ATTRS_30_INDEX_5 = 5;
        ATTRS_35_INDEX_3 = 3;
        ATTRS_45_INDEX_0 = 0;
        ATTRS_63_INDEX_9 = 9;
        ATTRS_69_INDEX_12 = 12;
        ATTRS_69_INDEX_66 = 66;
        ATTRS_01_INDEX_3 = 3;
        ATTRS_05_INDEX_12 = 12;
        ATTRS_10_INDEX_19 = 19;
        ATTRS_15_INDEX_15 = 15;
        ATTRS_30_INDEX_6 = 6;
        ATTRS_35_INDEX_4 = 4;
        ATTRS_45_INDEX_1 = 1;
        ATTRS_69_INDEX_13 = 13;
        ATTRS_69_INDEX_67 = 67;
        ATTRS_01_INDEX_4 = 4;
        ATTRS_05_INDEX_13 = 13;
        ATTRS_10_INDEX_20 = 20;
        ATTRS_15_INDEX_16 = 16;
        ATTRS_35_INDEX_5 = 5;
        ATTRS_45_INDEX_2 = 2;
        ATTRS_64_INDEX_0 = 0;
        ATTRS_69_INDEX_14 = 14;
        ATTRS_69_INDEX_68 = 68;
        ATTRS_01_INDEX_5 = 5;
        ATTRS_05_INDEX_14 = 14;
        ATTRS_10_INDEX_21 = 21;
        ATTRS_15_INDEX_17 = 17;
        ATTRS_31_INDEX_0 = 0;
        ATTRS_35_INDEX_6 = 6;
        ATTRS_69_INDEX_15 = 15;
        ATTRS_69_INDEX_69 = 69;
        ATTRS_01_INDEX_6 = 6;
        ATTRS_05_INDEX_15 = 15;
        ATTRS_10_INDEX_22 = 22;
        ATTRS_15_INDEX_18 = 18;
        ATTRS_31_INDEX_1 = 1;
        ATTRS_35_INDEX_7 = 7;
        ATTRS_65_INDEX_0 = 0;
        ATTRS_69_INDEX_16 = 16;
        ATTRS_69_INDEX_70 = 70;
        ATTRS_01_INDEX_7 = 7;
        ATTRS_10_INDEX_23 = 23;
        ATTRS_15_INDEX_19 = 19;
        ATTRS_31_INDEX_2 = 2;
        ATTRS_35_INDEX_8 = 8;
        ATTRS_47_INDEX_0 = 0;
        ATTRS_69_INDEX_17 = 17;
        ATTRS_69_INDEX_71 = 71;
        ATTRS_01_INDEX_8 = 8;
        ATTRS_10_INDEX_24 = 24;
        ATTRS_15_INDEX_20 = 20;
        ATTRS_31_INDEX_3 = 3;
        ATTRS_35_INDEX_9 = 9;
        ATTRS_47_INDEX_1 = 1;
        ATTRS_66_INDEX_0 = 0;
        ATTRS_69_INDEX_18 = 18;
        ATTRS_69_INDEX_72 = 72;
        ATTRS_10_INDEX_25 = 25;
        ATTRS_15_INDEX_21 = 21;
        ATTRS_31_INDEX_4 = 4;
        ATTRS_47_INDEX_2 = 2;
        ATTRS_66_INDEX_1 = 1;
        ATTRS_69_INDEX_19 = 19;
        ATTRS_69_INDEX_73 = 73;
        ATTRS_08_INDEX_0 = 0;
        ATTRS_10_INDEX_26 = 26;
        ATTRS_15_INDEX_22 = 22;
        ATTRS_31_INDEX_5 = 5;
        ATTRS_36_INDEX_0 = 0;
        ATTRS_47_INDEX_3 = 3;
        ATTRS_66_INDEX_2 = 2;
        ATTRS_69_INDEX_20 = 20;
        ATTRS_69_INDEX_74 = 74;
        ATTRS_03_INDEX_0 = 0;
        ATTRS_08_INDEX_1 = 1;
        ATTRS_10_INDEX_27 = 27;
        ATTRS_15_INDEX_23 = 23;
        ATTRS_31_INDEX_6 = 6;
        ATTRS_36_INDEX_1 = 1;
        ATTRS_47_INDEX_4 = 4;
        ATTRS_69_INDEX_21 = 21;
        ATTRS_03_INDEX_1 = 1;
        ATTRS_08_INDEX_2 = 2;
        ATTRS_10_INDEX_28 = 28;
        ATTRS_15_INDEX_24 = 24;
        ATTRS_31_INDEX_7 = 7;
        ATTRS_36_INDEX_2 = 2;
        ATTRS_67_INDEX_0 = 0;
        ATTRS_69_INDEX_22 = 22;
        ATTRS_70_INDEX_0 = 0;
        ATTRS_03_INDEX_2 = 2;
        ATTRS_08_INDEX_3 = 3;
        ATTRS_10_INDEX_29 = 29;
        ATTRS_15_INDEX_25 = 25;
        ATTRS_31_INDEX_8 = 8;
        ATTRS_36_INDEX_3 = 3;
        ATTRS_67_INDEX_1 = 1;
        ATTRS_69_INDEX_23 = 23;
        ATTRS_70_INDEX_1 = 1;
        ATTRS_08_INDEX_4 = 4;
        ATTRS_10_INDEX_30 = 30;
        ATTRS_15_INDEX_26 = 26;
        ATTRS_31_INDEX_9 = 9;
        ATTRS_36_INDEX_4 = 4;
        ATTRS_67_INDEX_2 = 2;
        ATTRS_69_INDEX_24 = 24;
        ATTRS_70_INDEX_2 = 2;
        ATTRS_04_INDEX_0 = 0;
        ATTRS_08_INDEX_5 = 5;
        ATTRS_10_INDEX_31 = 31;
        ATTRS_15_INDEX_27 = 27;
        ATTRS_31_INDEX_10 = 10;
        ATTRS_36_INDEX_5 = 5;
        ATTRS_67_INDEX_3 = 3;
        ATTRS_69_INDEX_25 = 25;
        ATTRS_04_INDEX_1 = 1;
        ATTRS_08_INDEX_6 = 6;
        ATTRS_10_INDEX_32 = 32;
        ATTRS_15_INDEX_28 = 28;
        ATTRS_31_INDEX_11 = 11;
        ATTRS_36_INDEX_6 = 6;
        ATTRS_67_INDEX_4 = 4;
        ATTRS_69_INDEX_26 = 26;
        ATTRS_04_INDEX_2 = 2;
        ATTRS_08_INDEX_7 = 7;
        ATTRS_10_INDEX_33 = 33;
        ATTRS_15_INDEX_29 = 29;
        ATTRS_31_INDEX_12 = 12;
        ATTRS_36_INDEX_7 = 7;
        ATTRS_52_INDEX_0 = 0;
        ATTRS_67_INDEX_5 = 5;
        ATTRS_69_INDEX_27 = 27;
        ATTRS_04_INDEX_3 = 3;
        ATTRS_08_INDEX_8 = 8;
        ATTRS_10_INDEX_34 = 34;
        ATTRS_15_INDEX_30 = 30;
        ATTRS_31_INDEX_13 = 13;
        ATTRS_36_INDEX_11 = 11;
        ATTRS_67_INDEX_6 = 6;
        ATTRS_69_INDEX_28 = 28;
        ATTRS_04_INDEX_4 = 4;
        ATTRS_08_INDEX_9 = 9;
        ATTRS_10_INDEX_35 = 35;
        ATTRS_15_INDEX_31 = 31;
        ATTRS_31_INDEX_14 = 14;
        ATTRS_36_INDEX_12 = 12;
        ATTRS_67_INDEX_7 = 7;
        ATTRS_69_INDEX_29 = 29;
        ATTRS_04_INDEX_5 = 5;
        ATTRS_08_INDEX_10 = 10;
        ATTRS_10_INDEX_36 = 36;
        ATTRS_15_INDEX_32 = 32;
        ATTRS_31_INDEX_15 = 15;
        ATTRS_67_INDEX_8 = 8;
        ATTRS_69_INDEX_30 = 30;
        ATTRS_04_INDEX_6 = 6;
        ATTRS_08_INDEX_11 = 11;
        ATTRS_10_INDEX_37 = 37;
        ATTRS_31_INDEX_16 = 16;
        ATTRS_37_INDEX_0 = 0;
        ATTRS_55_INDEX_0 = 0;
        ATTRS_67_INDEX_9 = 9;
        ATTRS_69_INDEX_31 = 31;
        ATTRS_04_INDEX_7 = 7;
        ATTRS_08_INDEX_12 = 12;
        ATTRS_10_INDEX_39 = 39;
        ATTRS_16_INDEX_0 = 0;
        ATTRS_31_INDEX_17 = 17;
        ATTRS_37_INDEX_1 = 1;
        ATTRS_67_INDEX_10 = 10;
        ATTRS_69_INDEX_32 = 32;
        ATTRS_04_INDEX_8 = 8;
        ATTRS_08_INDEX_13 = 13;
        ATTRS_10_INDEX_40 = 40;
        ATTRS_16_INDEX_1 = 1;
        ATTRS_31_INDEX_18 = 18;
        ATTRS_37_INDEX_2 = 2;
        ATTRS_67_INDEX_11 = 11;
        ATTRS_69_INDEX_33 = 33;
        ATTRS_04_INDEX_9 = 9;
        ATTRS_08_INDEX_14 = 14;
        ATTRS_10_INDEX_41 = 41;
        ATTRS_31_INDEX_19 = 19;
        ATTRS_37_INDEX_3 = 3;
        ATTRS_67_INDEX_12 = 12;
        ATTRS_69_INDEX_34 = 34;
        // Each `new int[]{...}` creates a fresh array whose length is the number of listed values.
        // The array is created once, during class initialization, and every later read of the
        // field yields that same instance. ATTRS_01 gets nine entries, so ATTRS_01_INDEX_8 selects
        // its last one, 2130904307.
        ATTRS_01 = new int[]{16842964, 16843919, 16844096, 2130903537, 2130903569, 2130903874, 2130903875, 2130903876,
                2130904307};
        ATTRS_02 = new int[]{2130904298, 2130904299, 2130904303, 2130904304};
        ATTRS_03 = new int[]{2130903868, 2130903869, 2130903870};
        // Inserting a value into this literal at position p moves every entry at p or later up by
        // one, so each ATTRS_04_INDEX_k with k of at least p would have to become k plus one. For
        // example, inserting 2130903148 after 2130903147 would make ATTRS_04_INDEX_10 select
        // 2130903150.
        ATTRS_04 = new int[]{2130903118, 2130903131, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147,
                2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156,
                2130903157, 2130903158, 2130903159, 2130903707, 2130903708, 2130903791, 2130903993, 2130903997,
                2130904082, 2130904084, 2130904584, 2130904585};
        ATTRS_05 = new int[]{16843065, 2130903692, 2130903732, 2130903735, 2130903740, 2130904008, 2130904242, 2130904244,
                2130904519, 2130904522, 2130904539, 2130904595, 2130904601, 2130904603, 2130904604, 2130904605};
        ATTRS_06 = new int[]{2130903092, 2130903140, 2130903537, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607,
                2130903608, 2130903609, 2130903696, 2130904003, 2130904074, 2130904097, 2130904099, 2130904100,
                2130904175};
        ATTRS_07 = new int[]{16843072, 2130903400, 2130903754, 2130904218, 2130904229};
        ATTRS_08 = new int[]{16843039, 16843040, 16843840, 2130903140, 2130903166, 2130903167, 2130903168, 2130903169,
                2130903170, 2130903171, 2130903173, 2130903174, 2130903175, 2130903176, 2130903677, 2130903919,
                2130903920, 2130903923, 2130904097, 2130904099, 2130904100, 2130904104, 2130904218, 2130904229,
                2130904241};
        ATTRS_09 = new int[]{2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241,
                2130903242, 2130903243, 2130903244};
        // The first printed row holds positions 0 to 8, and each later row holds eight. That
        // places 2130903693 at position 33, where ATTRS_10_INDEX_33 selects it. INDEX_39 selects
        // 2130904250 and INDEX_41 selects 2130904446.
        ATTRS_10 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903254, 2130903255,
                2130903259, 2130903260, 2130903263, 2130903264, 2130903265, 2130903267, 2130903268, 2130903269,
                2130903270, 2130903271, 2130903272, 2130903273, 2130903278, 2130903279, 2130903280, 2130903282,
                2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903555,
                2130903693, 2130903711, 2130903717, 2130904180, 2130904218, 2130904229, 2130904250, 2130904431,
                2130904446};
        ATTRS_11 = new int[]{2130903253, 2130903274, 2130903275, 2130903276, 2130904214, 2130904263, 2130904264};
        ATTRS_12 = new int[]{2130903731, 2130903734, 2130903736, 2130903738, 2130903739};
        ATTRS_13 = new int[]{2130903294, 2130903297};
        ATTRS_14 = new int[]{2130903295, 2130903965, 2130904215};
        // ATTRS_15 gets 33 entries, and its constants 0 to 32 cover every position. INDEX_18
        // selects 2130903602, the third id of the third printed row.
        ATTRS_15 = new int[]{2130903310, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903441, 2130903580,
                2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588,
                2130903589, 2130903590, 2130903602, 2130903672, 2130903996, 2130904201, 2130904203, 2130904308,
                2130904319, 2130904321, 2130904483, 2130904487, 2130904488, 2130904495, 2130904498, 2130904503,
                2130904506};
        ATTRS_16 = new int[]{2130903806, 2130903807};
        ATTRS_17 = new int[]{2130903140, 2130904097, 2130904104};
        ATTRS_18 = new int[]{2130903309, 2130903537, 2130903592, 2130903593, 2130903693, 2130904250, 2130904255};
        ATTRS_19 = new int[]{2130903164, 2130903165};
        ATTRS_20 = new int[]{16842766, 2130903140, 2130903141, 2130903181, 2130903537, 2130903555, 2130903610, 2130903611,
                2130903693, 2130903709, 2130903995, 2130904140, 2130904180, 2130904218, 2130904229, 2130904250,
                2130904579};
        ATTRS_21 = new int[]{2130903164};
        ATTRS_22 = new int[]{2130903140, 2130903917, 2130903919, 2130903920, 2130903923};
        ATTRS_23 = new int[]{2130903704, 2130903880};
        ATTRS_24 = new int[]{16843017, 16843264, 2130903674};
        ATTRS_25 = new int[]{2130903917, 2130903919, 2130903920, 2130903923, 2130904097, 2130904099, 2130904100, 2130904102,
                2130904104};
        ATTRS_26 = new int[]{2130903730, 2130903737, 2130904535, 2130904537, 2130904538};
        ATTRS_27 = new int[]{2130903408, 2130903409, 2130903424, 2130903735, 2130903739};
        ATTRS_28 = new int[]{2130903133, 2130903134, 2130903135, 2130903136, 2130903140};
        ATTRS_29 = new int[]{2130903934, 2130903935, 2130903936, 2130903937, 2130903938, 2130903939};
        ATTRS_30 = new int[]{16843296, 16843916, 2130903529, 2130904258, 2130904259, 2130904260, 2130904261};
        // ATTRS_31 has 24 entries, all covered by constants 0 to 23. ATTRS_31_INDEX_19 selects
        // 2130904218 and ATTRS_31_INDEX_21 selects 2130904310.
        ATTRS_31 = new int[]{16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903140, 2130903141,
                2130903451, 2130903537, 2130903710, 2130903712, 2130903714, 2130903716, 2130903718, 2130903719,
                2130904092, 2130904180, 2130904218, 2130904229, 2130904310, 2130904311, 2130904505};
        ATTRS_32 = new int[]{16842766, 16843027, 2130903214, 2130903742, 2130904218, 2130904229};
        ATTRS_33 = new int[]{16842766, 16843027, 2130903252, 2130903742, 2130904214, 2130904218, 2130904229, 2130904264};
        ATTRS_34 = new int[]{16843277, 2130903140, 2130903483, 2130903484, 2130903485, 2130903486, 2130904080, 2130904162,
                2130904617, 2130904618, 2130904619};
        ATTRS_35 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903751, 2130903765, 2130903766, 2130903773,
                2130903774, 2130903779};
        ATTRS_36 = new int[]{16843237, 2130903229, 2130903254, 2130903256, 2130903257, 2130903258, 2130903259, 2130904180,
                2130904218, 2130904229, 2130904300, 2130904310, 2130904311};
        ATTRS_37 = new int[]{16843015, 2130903206, 2130903208, 2130903210, 2130903211, 2130903217, 2130903245, 2130903261,
                2130903557, 2130903564, 2130904581};
        ATTRS_38 = new int[]{2130904301, 2130904302};
        ATTRS_39 = new int[]{2130903502, 2130903504, 2130903505, 2130903507, 2130903793};
        ATTRS_40 = new int[]{2130903217, 2130904581};
        ATTRS_41 = new int[]{2130904218, 2130904229};
        ATTRS_42 = new int[]{2130903480, 2130904309};
        ATTRS_43 = new int[]{2130904458, 2130904459, 2130904460, 2130904461, 2130904524, 2130904525, 2130904526};
        ATTRS_44 = new int[]{16843958, 16844144, 16844159, 2130903670, 2130903879};
        ATTRS_45 = new int[]{16842804, 16844159, 2130903879};
        ATTRS_46 = new int[]{2130903140, 2130903296, 2130903782};
        ATTRS_47 = new int[]{2130903900, 2130903902, 2130904074, 2130904320, 2130904486};
        ATTRS_48 = new int[]{16843093, 16843097, 16843173, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574,
                2130903577, 2130903591, 2130903918, 2130904218};
        ATTRS_49 = new int[]{2130903088, 2130903140, 2130903537, 2130903705, 2130903706, 2130903713, 2130903749, 2130903750,
                2130903752, 2130903755, 2130903757, 2130903758, 2130903762, 2130903763, 2130903764, 2130903776,
                2130903777, 2130903778, 2130903779, 2130903786, 2130903787, 2130903790, 2130904000, 2130904002};
        ATTRS_50 = new int[]{2130903308, 2130903433, 2130903569, 2130903576, 2130903578, 2130903579, 2130903685, 2130903686,
                2130903760, 2130903772, 2130904004, 2130904097, 2130904102, 2130904104, 2130904204, 2130904218,
                2130904229, 2130904317};
        ATTRS_51 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903184, 2130903504, 2130903505, 2130903527,
                2130903537, 2130903552, 2130903685, 2130903750, 2130903753, 2130903756, 2130903757, 2130903758,
                2130903759, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770,
                2130903771, 2130903775, 2130903777, 2130903779, 2130903780, 2130904002, 2130904218, 2130904229,
                2130904296, 2130904313, 2130904314, 2130904315, 2130904316, 2130904514};
        ATTRS_52 = new int[]{2130903965};
        ATTRS_53 = new int[]{2130904009, 2130904583};
        ATTRS_54 = new int[]{2130903743};
        ATTRS_55 = new int[]{2130903172};
        ATTRS_56 = new int[]{16842804, 16843039, 16843087, 16843088, 2130903140, 2130903488, 2130903491, 2130903537,
                2130903673, 2130903694, 2130903874, 2130903875, 2130904074, 2130904310, 2130904311, 2130904427,
                2130904482};
        ATTRS_57 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903105, 2130903106,
                2130903122, 2130903129, 2130903140, 2130903298, 2130903399, 2130903490, 2130903678, 2130903685,
                2130903694, 2130903720, 2130903799, 2130904158, 2130904159, 2130904205, 2130904206, 2130904207,
                2130904318, 2130904328, 2130904580, 2130904593};
        // ATTRS_58 lists 2130903446 to 2130903450 and then skips 2130903451, so ATTRS_58_INDEX_5
        // selects 2130903452. The skipped id appears at position 9 of ATTRS_31.
        ATTRS_58 = new int[]{2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903452, 2130903453, 2130903454,
                2130903455, 2130903456};
        ATTRS_59 = new int[]{2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130904218,
                2130904229, 2130904310, 2130904311};
        // The last two entries of ATTRS_60 are 2130904218 and 2130904229. ATTRS_60_INDEX_6 selects
        // the first of them, and position 7 has no constant.
        ATTRS_60 = new int[]{16843039, 16843040, 16843840, 2130903140, 2130903166, 2130903445, 2130904218, 2130904229};
        ATTRS_61 = new int[]{16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130903246, 2130903682, 2130903683,
                2130903785, 2130903788, 2130904010, 2130904455, 2130904456, 2130904457, 2130904462, 2130904463,
                2130904464, 2130904468, 2130904469, 2130904470, 2130904471, 2130904472, 2130904476, 2130904477,
                2130904478, 2130904479, 2130904519, 2130904520, 2130904521, 2130904523, 2130904527, 2130904528,
                2130904529, 2130904530, 2130904531, 2130904532, 2130904533, 2130904534, 2130904536, 2130904538};
        ATTRS_62 = new int[]{2130904267, 2130904268, 2130904269};
        // ATTRS_63 gets ten entries, all named by INDEX_0 to INDEX_9. INDEX_4 selects 2130903140,
        // and INDEX_0 selects 16843039.
        ATTRS_63 = new int[]{16843039, 2130903086, 2130903108, 2130903137, 2130903140, 2130903141, 2130903537, 2130903991,
                2130904218, 2130904229};
        // ATTRS_52, ATTRS_64, ATTRS_65 and ATTRS_68 each hold a single id, so 0 is the only valid
        // position in each. Their INDEX_0 constants name exactly that position.
        ATTRS_64 = new int[]{2130904606};
        ATTRS_65 = new int[]{2130904581};
        ATTRS_66 = new int[]{16842754, 16842994, 16843087};
        // Positions 0 to 21 step by one from 2130904334. After that the gaps shift the ids, and
        // ATTRS_67_INDEX_26 selects the last entry, 2130904362.
        ATTRS_67 = new int[]{2130904334, 2130904335, 2130904336, 2130904337, 2130904338, 2130904339, 2130904340, 2130904341,
                2130904342, 2130904343, 2130904344, 2130904345, 2130904346, 2130904347, 2130904348, 2130904349,
                2130904350, 2130904351, 2130904352, 2130904353, 2130904354, 2130904355, 2130904357, 2130904358,
                2130904360, 2130904361, 2130904362};
        ATTRS_68 = new int[]{2130904436};
        // Traced row by row, with nine entries in the first printed row and eight in each later
        // one, ATTRS_69_INDEX_65 falls at the eighth entry of the ninth row. ATTRS_69_INDEX_74
        // selects the final 2130904327.
        ATTRS_69 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903189, 2130903190,
                2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198,
                2130903199, 2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903466,
                2130903467, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550,
                2130903551, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903565,
                2130903566, 2130903575, 2130903688, 2130903689, 2130903690, 2130903691, 2130903697, 2130903698,
                2130903699, 2130903700, 2130903701, 2130904108, 2130904109, 2130904110, 2130904111, 2130904112,
                2130904122, 2130904123, 2130904124, 2130904136, 2130904137, 2130904138, 2130904218, 2130904229,
                2130904289, 2130904290, 2130904291, 2130904292, 2130904293, 2130904294, 2130904295, 2130904325,
                2130904326, 2130904327};
        ATTRS_70 = new int[]{16842804, 2130903553, 2130903554};
        // No ATTRS_71_INDEX constant is declared, so nothing in this class names a position in
        // ATTRS_71. Its nine entries run from 16842804 to 2130904248.
        ATTRS_71 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903140, 2130904248};
    }
}
