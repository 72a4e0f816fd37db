/*
 * Holds two kinds of public constants: int fields whose small values, from 0 to 61, serve as
 * positions, and int arrays of large values that those positions select from. A caller pairs an
 * array with an index constant and reads array[index]. Nothing in the class ties a given constant
 * to a given array, so each pairing exists only in the calling code. The class has no methods and
 * no instance state. The arrays are built during static initialization, while the int fields are
 * compile-time constants.
 */
package app.resources;

/**
 * Attribute id arrays for styled views and the index constants into them.
 */
public final class ResourceIds {

  /**
   * Each int field here is a static final primitive with a literal initializer, so javac copies
   * its value into every class that reads it. A changed value takes effect in those classes only
   * after they are recompiled as well.
   */
  public static final int resId1 = 12;
  /**
   * Equal values, such as resId2 and resId3 both being 15, do not mean the two fields name the
   * same entry. An index has meaning only with the array it is applied to, and 15 is in range only
   * for arrays of at least 16 entries.
   */
  public static final int resId2 = 15;
  public static final int resId3 = 15;
  public static final int resId4 = 16;
  public static final int resId5 = 26;
  public static final int resId6 = 13;
  public static final int resId7 = 16;
  public static final int resId8 = 16;
  /**
   * A value of 0 picks the first entry. It is the only index in range for a one-element array such
   * as resIds2. Applied to the empty resIds4, it throws ArrayIndexOutOfBoundsException.
   */
  public static final int resId9 = 0;
  public static final int resId10 = 17;
  public static final int resId11 = 27;
  public static final int resId12 = 14;
  public static final int resId13 = 19;
  public static final int resId14 = 18;
  public static final int resId15 = 28;
  public static final int resId16 = 0;
  public static final int resId17 = 15;
  public static final int resId18 = 0;
  public static final int resId19 = 20;
  public static final int resId20 = 19;
  public static final int resId21 = 29;
  public static final int resId22 = 1;
  public static final int resId23 = 16;
  public static final int resId24 = 1;
  public static final int resId25 = 0;
  public static final int resId26 = 20;
  public static final int resId27 = 30;
  public static final int resId28 = 2;
  public static final int resId29 = 17;
  public static final int resId30 = 1;
  public static final int resId31 = 21;
  public static final int resId32 = 31;
  public static final int resId33 = 3;
  public static final int resId34 = 18;
  public static final int resId35 = 1;
  public static final int resId36 = 2;
  public static final int resId37 = 22;
  public static final int resId38 = 32;
  public static final int resId39 = 4;
  public static final int resId40 = 19;
  public static final int resId41 = 2;
  public static final int resId42 = 3;
  public static final int resId43 = 23;
  public static final int resId44 = 33;
  public static final int resId45 = 5;
  public static final int resId46 = 20;
  public static final int resId47 = 3;
  public static final int resId48 = 4;
  public static final int resId49 = 24;
  public static final int resId50 = 34;
  public static final int resId51 = 6;
  public static final int resId52 = 21;
  public static final int resId53 = 4;
  public static final int resId54 = 5;
  public static final int resId55 = 35;
  public static final int resId56 = 22;
  public static final int resId57 = 5;
  public static final int resId58 = 6;
  public static final int resId59 = 0;
  public static final int resId60 = 36;
  public static final int resId61 = 23;
  /**
   * Neighboring fields are not consecutive positions in one array. The values jump between
   * separate runs, as in resId62 = 6, resId63 = 7, resId64 = 1 and resId65 = 37, so each field
   * must be read by its own value and not by its place in this list.
   */
  public static final int resId62 = 6;
  public static final int resId63 = 7;
  public static final int resId64 = 1;
  public static final int resId65 = 37;
  public static final int resId66 = 0;
  public static final int resId67 = 24;
  public static final int resId68 = 0;
  public static final int resId69 = 7;
  public static final int resId70 = 8;
  public static final int resId71 = 2;
  public static final int resId72 = 38;
  public static final int resId73 = 1;
  public static final int resId74 = 25;
  public static final int resId75 = 1;
  public static final int resId76 = 8;
  public static final int resId77 = 9;
  public static final int resId78 = 3;
  public static final int resId79 = 39;
  public static final int resId80 = 2;
  public static final int resId81 = 26;
  public static final int resId82 = 4;
  public static final int resId83 = 40;
  public static final int resId84 = 3;
  public static final int resId85 = 27;
  public static final int resId86 = 0;
  public static final int resId87 = 5;
  /**
   * From this 41 upward, index values pass the last position of resIds25, whose 41 entries run
   * from 0 to 40. Among the arrays here, only resIds18 and resIds87 are long enough for indices 41
   * to 61.
   */
  public static final int resId88 = 41;
  public static final int resId89 = 4;
  public static final int resId90 = 28;
  public static final int resId91 = 0;
  public static final int resId92 = 1;
  public static final int resId93 = 6;
  public static final int resId94 = 42;
  public static final int resId95 = 5;
  public static final int resId96 = 29;
  public static final int resId97 = 2;
  public static final int resId98 = 7;
  public static final int resId99 = 43;
  public static final int resId100 = 6;
  public static final int resId101 = 30;
  public static final int resId102 = 0;
  public static final int resId103 = 3;
  public static final int resId104 = 0;
  public static final int resId105 = 8;
  public static final int resId106 = 44;
  public static final int resId107 = 7;
  public static final int resId108 = 31;
  public static final int resId109 = 1;
  public static final int resId110 = 4;
  public static final int resId111 = 1;
  public static final int resId112 = 9;
  public static final int resId113 = 45;
  public static final int resId114 = 8;
  public static final int resId115 = 32;
  public static final int resId116 = 5;
  public static final int resId117 = 2;
  public static final int resId118 = 10;
  public static final int resId119 = 46;
  public static final int resId120 = 9;
  public static final int resId121 = 33;
  public static final int resId122 = 6;
  public static final int resId123 = 3;
  public static final int resId124 = 12;
  public static final int resId125 = 47;
  public static final int resId126 = 10;
  public static final int resId127 = 34;
  public static final int resId128 = 7;
  public static final int resId129 = 4;
  public static final int resId130 = 14;
  public static final int resId131 = 48;
  public static final int resId132 = 11;
  public static final int resId133 = 35;
  public static final int resId134 = 0;
  public static final int resId135 = 8;
  public static final int resId136 = 5;
  public static final int resId137 = 49;
  public static final int resId138 = 36;
  public static final int resId139 = 1;
  public static final int resId140 = 9;
  public static final int resId141 = 6;
  public static final int resId142 = 0;
  public static final int resId143 = 50;
  public static final int resId144 = 0;
  public static final int resId145 = 38;
  public static final int resId146 = 2;
  public static final int resId147 = 7;
  public static final int resId148 = 51;
  public static final int resId149 = 1;
  public static final int resId150 = 39;
  public static final int resId151 = 0;
  public static final int resId152 = 54;
  public static final int resId153 = 2;
  public static final int resId154 = 40;
  public static final int resId155 = 0;
  public static final int resId156 = 1;
  public static final int resId157 = 55;
  public static final int resId158 = 3;
  public static final int resId159 = 1;
  public static final int resId160 = 2;
  public static final int resId161 = 56;
  public static final int resId162 = 4;
  public static final int resId163 = 0;
  public static final int resId164 = 3;
  public static final int resId165 = 57;
  public static final int resId166 = 5;
  public static final int resId167 = 1;
  public static final int resId168 = 0;
  public static final int resId169 = 4;
  public static final int resId170 = 58;
  public static final int resId171 = 6;
  public static final int resId172 = 2;
  public static final int resId173 = 1;
  public static final int resId174 = 5;
  public static final int resId175 = 59;
  public static final int resId176 = 7;
  public static final int resId177 = 3;
  public static final int resId178 = 0;
  public static final int resId179 = 6;
  public static final int resId180 = 60;
  public static final int resId181 = 8;
  public static final int resId182 = 4;
  public static final int resId183 = 0;
  public static final int resId184 = 1;
  public static final int resId185 = 7;
  /**
   * At 61, this is the largest index value in the class. It is exactly the last position of
   * resIds87, whose 62 entries run from 0 to 61. No field reaches positions 62 to 126 of resIds18.
   */
  public static final int resId186 = 61;
  public static final int resId187 = 9;
  public static final int resId188 = 5;
  public static final int resId189 = 1;
  public static final int resId190 = 2;
  public static final int resId191 = 8;
  public static final int resId192 = 10;
  public static final int resId193 = 6;
  public static final int resId194 = 0;
  public static final int resId195 = 9;
  public static final int resId196 = 0;
  public static final int resId197 = 11;
  /**
   * Several fields nearby, resId198, resId199, resId202, resId203 and resId204, all hold 0. They
   * read the same entry only when combined with the same array.
   */
  public static final int resId198 = 0;
  public static final int resId199 = 0;
  public static final int resId200 = 10;
  public static final int resId201 = 1;
  public static final int resId202 = 0;
  public static final int resId203 = 0;
  public static final int resId204 = 0;
  public static final int resId205 = 1;
  public static final int resId206 = 1;
  public static final int resId207 = 11;
  public static final int resId208 = 2;
  public static final int resId209 = 1;
  public static final int resId210 = 1;
  public static final int resId211 = 1;
  public static final int resId212 = 2;
  public static final int resId213 = 12;
  public static final int resId214 = 2;
  public static final int resId215 = 2;
  public static final int resId216 = 2;
  public static final int resId217 = 0;
  public static final int resId218 = 3;
  public static final int resId219 = 13;
  public static final int resId220 = 3;
  public static final int resId221 = 0;
  public static final int resId222 = 3;
  public static final int resId223 = 3;
  public static final int resId224 = 1;
  public static final int resId225 = 4;
  public static final int resId226 = 14;
  public static final int resId227 = 4;
  public static final int resId228 = 1;
  public static final int resId229 = 4;
  public static final int resId230 = 4;
  public static final int resId231 = 2;
  public static final int resId232 = 5;
  public static final int resId233 = 15;
  public static final int resId234 = 5;
  public static final int resId235 = 2;
  public static final int resId236 = 5;
  public static final int resId237 = 5;
  public static final int resId238 = 6;
  public static final int resId239 = 16;
  public static final int resId240 = 6;
  public static final int resId241 = 3;
  public static final int resId242 = 6;
  public static final int resId243 = 6;
  public static final int resId244 = 7;
  public static final int resId245 = 17;
  public static final int resId246 = 7;
  public static final int resId247 = 4;
  public static final int resId248 = 7;
  public static final int resId249 = 7;
  public static final int resId250 = 8;
  public static final int resId251 = 18;
  public static final int resId252 = 5;
  public static final int resId253 = 8;
  public static final int resId254 = 8;
  public static final int resId255 = 9;
  public static final int resId256 = 19;
  public static final int resId257 = 6;
  public static final int resId258 = 9;
  public static final int resId259 = 9;
  public static final int resId260 = 10;
  public static final int resId261 = 20;
  public static final int resId262 = 0;
  public static final int resId263 = 7;
  public static final int resId264 = 10;
  public static final int resId265 = 10;
  public static final int resId266 = 11;
  public static final int resId267 = 21;
  public static final int resId268 = 1;
  public static final int resId269 = 8;
  public static final int resId270 = 11;
  public static final int resId271 = 11;
  public static final int resId272 = 12;
  public static final int resId273 = 22;
  public static final int resId274 = 9;
  public static final int resId275 = 12;
  public static final int resId276 = 12;
  public static final int resId277 = 13;
  public static final int resId278 = 23;
  public static final int resId279 = 10;
  public static final int resId280 = 13;
  public static final int resId281 = 13;
  public static final int resId282 = 14;
  public static final int resId283 = 24;
  public static final int resId284 = 11;
  public static final int resId285 = 14;
  public static final int resId286 = 14;
  public static final int resId287 = 15;
  /**
   * The last index value is 25, which is valid only for arrays of 26 or more entries: resIds1,
   * resIds18, resIds25, resIds87 and resIds89. resIds84 has 25 entries ending at index 24, so it
   * is one short.
   */
  public static final int resId288 = 25;
  /**
   * final fixes only the field's reference, not the elements. An element assigned through any of
   * these public arrays is seen by every later reader of that array. This array has 29 entries, so
   * valid indices are 0 to 28.
   */
  public static final int[] resIds1 = {
      2130968633, 2130968640, 2130968641, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780,
      2130968781, 2130968807, 2130968817, 2130968818, 2130968849, 2130968922, 2130968928, 2130968934,
      2130968935, 2130968938, 2130968950, 2130968963, 2130969084, 2130969135, 2130969199, 2130969206,
      2130969207, 2130969341, 2130969344, 2130969428, 2130969438};
  /**
   * With one entry, only index 0 is in range. The same value also opens resIds32 and resIds46, but
   * indices valid for those longer arrays, up to 6 and 3, run past the end here.
   */
  public static final int[] resIds2 = {16842931};
  /**
   * This value is at index 0 of resIds24 but at index 3 of resIds90. One value can therefore sit
   * at a different position in each array that holds it.
   */
  public static final int[] resIds3 = {16843071};
  /**
   * Empty array: its length is 0, and a loop over it runs zero times. Any indexed read, even with
   * an index value of 0, throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] resIds4 = {};
  /**
   * Six entries, indices 0 to 5. 2130968633 and 2130968640 sit at 0 and 1 both here and in
   * resIds1. 2130968922, however, is at 3 here and at 13 in resIds1, so a position shared by some
   * values says nothing about the others.
   */
  public static final int[] resIds5 = {
      2130968633, 2130968640, 2130968741, 2130968922, 2130969344, 2130969438};
  public static final int[] resIds6 = {2130968875, 2130968951};
  public static final int[] resIds7 = {
      16842994, 2130968685, 2130968686, 2130969073, 2130969074, 2130969132, 2130969296, 2130969298
  };
  /**
   * Holds the same six values in the same order as resIds79. The two are separate array objects:
   * Arrays.equals on them returns true while == returns false, and a write into one does not show
   * in the other.
   */
  public static final int[] resIds8 = {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  public static final int[] resIds9 = {16842960, 16843161};
  public static final int[] resIds10 = {
      16843161, 16843849, 16843850, 16843851
  };
  public static final int[] resIds11 = {
      16842964, 16843919, 16844096, 2130968849, 2130968876, 2130969065, 2130969066, 2130969334
  };
  public static final int[] resIds12 = {
      2130969327, 2130969328, 2130969330, 2130969331
  };
  public static final int[] resIds13 = {2130969062, 2130969063};
  public static final int[] resIds14 = {
      16843033, 2130969319, 2130969426, 2130969427
  };
  public static final int[] resIds15 = {
      16843074, 2130969423, 2130969424, 2130969425
  };
  public static final int[] resIds16 = {
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };
  public static final int[] resIds17 = {
      16842804, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968834, 2130968835,
      2130968836, 2130968837, 2130968839, 2130968840, 2130968841, 2130968842, 2130968852, 2130968898,
      2130968903, 2130968912, 2130968985, 2130969067, 2130969381, 2130969409
  };
  /**
   * The longest array, with 127 entries at indices 0 to 126. Inserting a value anywhere but the
   * end shifts every later value up by one position. Each index value used with this array that
   * points past the insertion would then read the neighboring entry.
   */
  public static final int[] resIds18 = {
      16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
      2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
      2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
      2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
      2130968607, 2130968608, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968627,
      2130968662, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968688, 2130968689,
      2130968704, 2130968712, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752,
      2130968753, 2130968760, 2130968761, 2130968768, 2130968788, 2130968814, 2130968815, 2130968816,
      2130968822, 2130968824, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968934,
      2130968949, 2130969069, 2130969070, 2130969071, 2130969072, 2130969075, 2130969076, 2130969077,
      2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969186, 2130969187,
      2130969188, 2130969198, 2130969200, 2130969212, 2130969214, 2130969215, 2130969216, 2130969277,
      2130969278, 2130969279, 2130969280, 2130969316, 2130969317, 2130969351, 2130969392, 2130969394,
      2130969395, 2130969396, 2130969398, 2130969399, 2130969400, 2130969401, 2130969404, 2130969405,
      2130969440, 2130969441, 2130969442, 2130969443, 2130969464, 2130969466, 2130969467, 2130969468,
      2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475
  };
  public static final int[] resIds19 = {
      2130968634, 2130968644, 2130968646, 2130968936, 2130969125, 2130969174, 2130969463
  };
  /**
   * The last three values, at indices 8, 9 and 10 of 11 entries, equal all of resIds44 at indices
   * 0, 1 and 2. Moving an index between the two arrays means subtracting or adding 8.
   */
  public static final int[] resIds20 = {
      2130968642, 2130968849, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968929,
      2130969180, 2130969182, 2130969183
  };
  public static final int[] resIds21 = {
      2130968642, 2130968849, 2130968955, 2130968958, 2130968960, 2130968961, 2130968964, 2130968976,
      2130968977, 2130968978, 2130968984, 2130969130
  };
  public static final int[] resIds22 = {
      16843840, 2130968642, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968658,
      2130968659, 2130968660, 2130968916, 2130969283, 2130969286
  };
  public static final int[] resIds23 = {2130968620};
  public static final int[] resIds24 = {
      16843071, 16843072, 2130968692, 2130968693, 2130968694, 2130968696, 2130968697, 2130968698,
      2130968782, 2130968783, 2130968784, 2130968785, 2130968786
  };
  public static final int[] resIds25 = {
      16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968708, 2130968709, 2130968710,
      2130968711, 2130968713, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719, 2130968720,
      2130968721, 2130968722, 2130968723, 2130968728, 2130968729, 2130968730, 2130968732, 2130968734,
      2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968862, 2130968927,
      2130968939, 2130968943, 2130969219, 2130969283, 2130969286, 2130969294, 2130969406, 2130969410
  };
  public static final int[] resIds26 = {
      2130968707, 2130968724, 2130968725, 2130968726, 2130969282, 2130969299, 2130969300
  };
  public static final int[] resIds27 = {
      2130968744, 2130968745, 2130968787, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881,
      2130968882, 2130968883, 2130969128, 2130969272, 2130969274, 2130969335, 2130969428, 2130969429,
      2130969439
  };
  public static final int[] resIds28 = {2130968992, 2130968993};
  public static final int[] resIds29 = {
      16843173, 16843551, 16844359, 2130968621, 2130968981
  };
  public static final int[] resIds30 = {
      16843015, 2130968683, 2130968690, 2130968691
  };
  public static final int[] resIds31 = {2130968980, 2130969333};
  public static final int[] resIds32 = {
      16842931, 2130968989, 2130968990, 2130968991, 2130969038, 2130969051, 2130969052
  };
  public static final int[] resIds33 = {
      2130968625, 2130968626, 2130968647, 2130968746, 2130968838, 2130968915, 2130969315, 2130969413
  };
  public static final int[] resIds34 = {
      2130968849, 2130968884, 2130968927, 2130969294, 2130969297
  };
  public static final int[] resIds35 = {2130968650, 2130968651};
  public static final int[] resIds36 = {
      16842766, 2130968642, 2130968643, 2130968661, 2130968849, 2130968862, 2130968891, 2130968892,
      2130968927, 2130968937, 2130969126, 2130969205, 2130969219, 2130969283, 2130969286, 2130969294,
      2130969459
  };
  /**
   * Holds only the first value of resIds35, so index 0 reads the same value from both arrays.
   * Index 1 is in range only for resIds35.
   */
  public static final int[] resIds37 = {2130968650};
  public static final int[] resIds38 = {2130968972, 2130969068};
  public static final int[] resIds39 = {
      2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910
  };
  public static final int[] resIds40 = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130968902, 2130968911, 2130968912, 2130968913,
      2130969457
  };
  public static final int[] resIds41 = {
      16843017, 16843264, 2130968914
  };
  public static final int[] resIds42 = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      16844049, 16844050, 16844051
  };
  public static final int[] resIds43 = {16843173, 16844052};
  public static final int[] resIds44 = {
      2130969180, 2130969182, 2130969183
  };
  public static final int[] resIds45 = {
      16842927, 16842948, 16843046, 16843047, 16843048, 2130968818, 2130968823, 2130969129, 2130969293
  };
  public static final int[] resIds46 = {
      16842931, 16842996, 16842997, 16843137
  };
  public static final int[] resIds47 = {16843436, 16843437};
  public static final int[] resIds48 = {
      2130968635, 2130968636, 2130968637, 2130968638
  };
  /**
   * The five values are consecutive, so for every entry the index equals the value minus
   * 2130969103. For example, 2130969106 is at index 3.
   */
  public static final int[] resIds49 = {
      2130969103, 2130969104, 2130969105, 2130969106, 2130969107
  };
  /**
   * This single value also appears in resIds72 at index 2. Its index there is not 0 as it is here.
   */
  public static final int[] resIds50 = {16843296};
  public static final int[] resIds51 = {
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968642, 2130968643, 2130968795,
      2130968849, 2130968938, 2130968940, 2130968941, 2130968942, 2130968944, 2130968945, 2130969219,
      2130969283, 2130969286, 2130969337, 2130969338
  };
  /**
   * 2130969282 and 2130969300 are at indices 1 and 2 here, but at 4 and 6 in resIds26. An index
   * used with one array cannot be reused for these values in the other.
   */
  public static final int[] resIds52 = {2130968706, 2130969282, 2130969300};
  public static final int[] resIds53 = {
      16843277, 2130968809, 2130968810, 2130968811, 2130968812, 2130969213, 2130969476, 2130969477,
      2130969478
  };
  /**
   * The first four values equal positions 1 to 4 of resIds51, which has 16842964 in front. The
   * same value is therefore one index lower here than there.
   */
  public static final int[] resIds54 = {
      16843191, 16843192, 16843193, 16843194, 2130968956, 2130968965, 2130968966, 2130968973,
      2130968974, 2130968978
  };
  public static final int[] resIds55 = {
      16843237, 2130968695, 2130968708, 2130968710, 2130969219, 2130969283, 2130969286, 2130969329,
      2130969337, 2130969338
  };
  /**
   * Identical in content and order to resIds57, yet a separate array object. Its second value, at
   * index 1, is also the only entry of resIds82, where it sits at index 0.
   */
  public static final int[] resIds56 = {2130968690, 2130969461};
  public static final int[] resIds57 = {2130968690, 2130969461};
  /**
   * These two values recur in resIds22, resIds25, resIds36, resIds51, resIds55, resIds74 and
   * resIds87, each time at that array's own positions. In resIds22, for example, they are at 11
   * and 12 of 13 entries, and in resIds87 at 52 and 53.
   */
  public static final int[] resIds58 = {2130969283, 2130969286};
  public static final int[] resIds59 = {16844159, 2130969067};
  /**
   * resIds59 with 16842804 placed in front. 2130969067 is at index 1 in resIds59 but at index 2
   * here. Reusing an index from one array on the other reads the neighboring value, or runs past
   * the end of resIds59 when the index is 2.
   */
  public static final int[] resIds60 = {16842804, 16844159, 2130969067};
  public static final int[] resIds61 = {
      16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };
  public static final int[] resIds62 = {
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968622, 2130968775,
      2130968944, 2130968945, 2130969176, 2130969289, 2130969445
  };
  public static final int[] resIds63 = {
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969204, 2130969339
  };
  public static final int[] resIds64 = {
      16842964, 16842973, 16843039, 2130968849, 2130968921, 2130968955, 2130968957, 2130968959,
      2130968960, 2130968961, 2130968962, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969,
      2130968970, 2130968971, 2130968975, 2130968978, 2130969130
  };
  public static final int[] resIds65 = {
      16843126, 16843465, 2130969178
  };
  public static final int[] resIds66 = {2130969326};
  public static final int[] resIds67 = {2130969462};
  public static final int[] resIds68 = {2130969179, 2130969185};
  public static final int[] resIds69 = {
      16842948, 16842987, 16842993, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897,
      2130968987, 2130969218, 2130969314, 2130969320
  };
  public static final int[] resIds70 = {2130968952};
  public static final int[] resIds71 = {2130968657};
  public static final int[] resIds72 = {
      16842970, 16843039, 16843296, 16843364, 2130968734, 2130968771, 2130968813, 2130968917,
      2130968946, 2130968986, 2130969209, 2130969210, 2130969275, 2130969276, 2130969340, 2130969348,
      2130969465
  };
  public static final int[] resIds73 = {
      2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968796, 2130968797, 2130968798,
      2130968799, 2130968800
  };
  public static final int[] resIds74 = {
      2130969283, 2130969286, 2130969337, 2130969338
  };
  public static final int[] resIds75 = {
      16842766, 16842788, 16843078, 16843486, 16843487, 2130968918, 2130968919, 2130968982, 2130968983,
      2130969414, 2130969415, 2130969416, 2130969420, 2130969421, 2130969422, 2130969447, 2130969448,
      2130969449, 2130969450
  };
  public static final int[] resIds76 = {
      2130969311, 2130969312, 2130969313
  };
  public static final int[] resIds77 = {
      16843039, 2130968610, 2130968623, 2130968639, 2130968642, 2130968643, 2130968849, 2130969123
  };
  public static final int[] resIds78 = {
      16842930, 16843126, 16843131, 16843362, 2130969199
  };
  /**
   * Matches resIds8 element for element. Changing the contents of only one of the two would make
   * two currently identical lists differ.
   */
  public static final int[] resIds79 = {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  /**
   * 16843161 is the only entry here. It is at index 1 in resIds9 and at index 0 in resIds10, so
   * each of the three arrays needs its own index to read it.
   */
  public static final int[] resIds80 = {16843161};
  public static final int[] resIds81 = {
      16843044, 16843045, 16843074, 2130969295, 2130969318, 2130969349, 2130969350, 2130969352,
      2130969417, 2130969418, 2130969419, 2130969446, 2130969451, 2130969452
  };
  public static final int[] resIds82 = {2130969461};
  public static final int[] resIds83 = {16842754, 16842994, 16843087};
  /**
   * The values run consecutively from 2130969353 to 2130969378, except that 2130969375 is absent.
   * The index equals the value minus 2130969353 only up to index 21, where 2130969374 sits. From
   * 2130969376 onward the index is one less, so 2130969376 is at 22, not 23.
   */
  public static final int[] resIds84 = {
      2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
      2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
      2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969376, 2130969377,
      2130969378
  };
  /**
   * 16 entries, indices 0 to 15. 2130968903, 2130968912, 2130969381 and 2130969409 sit at 12 to 15
   * here, but at 16, 17, 20 and 21 in resIds17. The shared values do not share positions.
   */
  public static final int[] resIds85 = {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130968903, 2130968912, 2130969381, 2130969409
  };
  public static final int[] resIds86 = {2130969407};
  /**
   * 62 entries, indices 0 to 61, with values in ascending order. It is one of only two arrays here
   * long enough for index values 41 to 61; resIds18 is the other.
   */
  public static final int[] resIds87 = {
      16842766, 16842906, 16843088, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671,
      2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968801, 2130968802,
      2130968803, 2130968804, 2130968805, 2130968806, 2130968854, 2130968855, 2130968856, 2130968857,
      2130968858, 2130968859, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868,
      2130968869, 2130968923, 2130968924, 2130968925, 2130968926, 2130968930, 2130968931, 2130968932,
      2130968933, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
      2130969196, 2130969201, 2130969202, 2130969203, 2130969283, 2130969286, 2130969321, 2130969322,
      2130969323, 2130969324, 2130969325, 2130969345, 2130969346, 2130969347
  };
  public static final int[] resIds88 = {
      16842804, 2130968860, 2130968861
  };
  /**
   * 30 entries. Values 2130968776 to 2130968781 sit at indices 5 to 10 here, but at 3 to 8 in
   * resIds1, so moving an index between the arrays needs a shift of 2.
   */
  public static final int[] resIds89 = {
      16842927, 16843072, 2130968684, 2130968742, 2130968743, 2130968776, 2130968777, 2130968778,
      2130968779, 2130968780, 2130968781, 2130969084, 2130969085, 2130969124, 2130969130, 2130969133,
      2130969134, 2130969199, 2130969341, 2130969342, 2130969343, 2130969428, 2130969430, 2130969431,
      2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437
  };
  public static final int[] resIds90 = {
      16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968642
  };
  public static final int[] resIds91 = {
      16842752, 16842970, 2130969181, 2130969184, 2130969411
  };
  public static final int[] resIds92 = {16842964, 2130968642, 2130968643};
  /**
   * This single value is at index 1 of resIds45 and at index 0 of resIds69. Only the second of
   * those matches its position here.
   */
  public static final int[] resIds93 = {16842948};
  /**
   * The last array has three entries, indices 0 to 2. Its middle value, 16842994, is at index 0 of
   * resIds7 and at index 1 of resIds83.
   */
  public static final int[] resIds94 = {
      16842960, 16842994, 16842995
  };
}
