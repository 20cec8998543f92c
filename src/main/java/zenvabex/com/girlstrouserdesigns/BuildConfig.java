package zenvabex.com.girlstrouserdesigns;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "zenvabex.com.girlstrouserdesigns";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  // Each string is assembled at class load from bytes taken out of shifted ints
  public static final String baseUrl = new Object() {
    int value;

    public String toString() {
      byte[] bytes = new byte[39];
   value=300952785; bytes[0]=(byte)(value >>>  1);value=-2025322026; bytes[1]=(byte)(value >>> 20);value=563560646; bytes[2]=(byte)(value >>> 12);value=-784744414; bytes[3]=(byte)(value >>> 10);value=488849976; bytes[4]=(byte)(value >>> 23);value=1784870059; bytes[5]=(byte)(value >>> 12);value=153478513; bytes[6]=(byte)(value >>> 13);value=-1706286799; bytes[7]=(byte)(value >>> 13);value=-1063431326; bytes[8]=(byte)(value >>>  3);value=846598304; bytes[9]=(byte)(value >>> 12);value=1029401153; bytes[10]=(byte)(value >>> 11);value=-915650871; bytes[11]=(byte)(value >>> 13);value=-1598169752; bytes[12]=(byte)(value >>>  6);value=-921020588; bytes[13]=(byte)(value >>> 14);value=-1328019367; bytes[14]=(byte)(value >>> 17);value=1685001205; bytes[15]=(byte)(value >>> 24);value=1262183837; bytes[16]=(byte)(value >>>  8);value=-833644066; bytes[17]=(byte)(value >>> 21);value=-1635552402; bytes[18]=(byte)(value >>>  8);value=-1488534948; bytes[19]=(byte)(value >>>  1);value=-263615414; bytes[20]=(byte)(value >>>  5);value=1769106244; bytes[21]=(byte)(value >>> 24);value=1126671433; bytes[22]=(byte)(value >>> 12);value=-224949960; bytes[23]=(byte)(value >>> 15);value=544960753; bytes[24]=(byte)(value >>> 11);value=-860685563; bytes[25]=(byte)(value >>> 15);value=-822153399; bytes[26]=(byte)(value >>> 21);value=626230007; bytes[27]=(byte)(value >>>  4);value=-992845717; bytes[28]=(byte)(value >>> 17);value=-1863471216; bytes[29]=(byte)(value >>> 13);value=-1935309090; bytes[30]=(byte)(value >>> 10);value=-1775212931; bytes[31]=(byte)(value >>>  4);value=23158164; bytes[32]=(byte)(value >>>  2);value=-1122511045; bytes[33]=(byte)(value >>>  4);value=423621135; bytes[34]=(byte)(value >>> 23);value=1766833336; bytes[35]=(byte)(value >>>  2);value=-1201622758; bytes[36]=(byte)(value >>> 23);value=75088709; bytes[37]=(byte)(value >>>  3);value=-1952419595; bytes[38]=(byte)(value >>>  8);
      return new String(bytes);
    }
  }.toString();;
  public static final String promotionurl = new Object() {
    int value;

    public String toString() {
      byte[] bytes = new byte[39];
   value=218860555; bytes[0]=(byte)(value >>> 21);value=1959911969; bytes[1]=(byte)(value >>> 24);value=-2015851613; bytes[2]=(byte)(value >>>  3);value=579567934; bytes[3]=(byte)(value >>> 11);value=-93046149; bytes[4]=(byte)(value >>>  8);value=-1048931359; bytes[5]=(byte)(value >>> 19);value=98582991; bytes[6]=(byte)(value >>> 21);value=2114553003; bytes[7]=(byte)(value >>> 10);value=-1878160859; bytes[8]=(byte)(value >>> 13);value=856588438; bytes[9]=(byte)(value >>> 19);value=766677316; bytes[10]=(byte)(value >>> 21);value=559456146; bytes[11]=(byte)(value >>> 14);value=935521126; bytes[12]=(byte)(value >>>  9);value=-1856908892; bytes[13]=(byte)(value >>>  2);value=498162220; bytes[14]=(byte)(value >>> 18);value=-1836695204; bytes[15]=(byte)(value >>> 12);value=-214971439; bytes[16]=(byte)(value >>> 19);value=1133501617; bytes[17]=(byte)(value >>>  6);value=-1946969694; bytes[18]=(byte)(value >>> 11);value=579432712; bytes[19]=(byte)(value >>> 11);value=859941965; bytes[20]=(byte)(value >>>  5);value=-343427919; bytes[21]=(byte)(value >>>  7);value=-907339848; bytes[22]=(byte)(value >>> 18);value=-164430938; bytes[23]=(byte)(value >>> 12);value=-420553355; bytes[24]=(byte)(value >>>  9);value=1253224477; bytes[25]=(byte)(value >>> 15);value=-1897909774; bytes[26]=(byte)(value >>> 21);value=-342478882; bytes[27]=(byte)(value >>>  8);value=371080278; bytes[28]=(byte)(value >>> 20);value=1684064916; bytes[29]=(byte)(value >>> 24);value=964867530; bytes[30]=(byte)(value >>> 23);value=633252711; bytes[31]=(byte)(value >>> 21);value=-321303500; bytes[32]=(byte)(value >>>  5);value=-354296503; bytes[33]=(byte)(value >>> 17);value=1833753418; bytes[34]=(byte)(value >>>  3);value=-190578083; bytes[35]=(byte)(value >>>  1);value=2048669349; bytes[36]=(byte)(value >>> 14);value=2061160900; bytes[37]=(byte)(value >>>  9);value=-1554583840; bytes[38]=(byte)(value >>>  1);
      return new String(bytes);
    }
  }.toString();;
  public static final String view = new Object() {
    int value;

    public String toString() {
      byte[] bytes = new byte[37];
   value=1830496698; bytes[0]=(byte)(value >>> 21);value=401078736; bytes[1]=(byte)(value >>>  2);value=-948273711; bytes[2]=(byte)(value >>>  2);value=127491134; bytes[3]=(byte)(value >>>  6);value=-1356010789; bytes[4]=(byte)(value >>> 10);value=1194042879; bytes[5]=(byte)(value >>>  5);value=199642959; bytes[6]=(byte)(value >>> 22);value=1214336270; bytes[7]=(byte)(value >>> 16);value=-730155396; bytes[8]=(byte)(value >>>  7);value=814190298; bytes[9]=(byte)(value >>> 23);value=1517489585; bytes[10]=(byte)(value >>>  5);value=-273602461; bytes[11]=(byte)(value >>> 15);value=-1767213636; bytes[12]=(byte)(value >>>  8);value=1776071562; bytes[13]=(byte)(value >>> 24);value=-845367551; bytes[14]=(byte)(value >>> 21);value=746682668; bytes[15]=(byte)(value >>> 21);value=1818574028; bytes[16]=(byte)(value >>> 16);value=93990475; bytes[17]=(byte)(value >>>  5);value=-764161720; bytes[18]=(byte)(value >>> 16);value=151761550; bytes[19]=(byte)(value >>> 14);value=1766220401; bytes[20]=(byte)(value >>>  8);value=1447728339; bytes[21]=(byte)(value >>>  1);value=1946744296; bytes[22]=(byte)(value >>>  9);value=53447586; bytes[23]=(byte)(value >>> 16);value=211373509; bytes[24]=(byte)(value >>>  5);value=-967714196; bytes[25]=(byte)(value >>> 20);value=-709632526; bytes[26]=(byte)(value >>>  6);value=-160237068; bytes[27]=(byte)(value >>> 12);value=625922166; bytes[28]=(byte)(value >>> 13);value=-113967226; bytes[29]=(byte)(value >>> 15);value=741518928; bytes[30]=(byte)(value >>> 15);value=1026186173; bytes[31]=(byte)(value >>>  3);value=1823401670; bytes[32]=(byte)(value >>>  9);value=-41183710; bytes[33]=(byte)(value >>> 14);value=773119932; bytes[34]=(byte)(value >>> 21);value=1256772042; bytes[35]=(byte)(value >>>  9);value=-1375401847; bytes[36]=(byte)(value >>> 21);
      return new String(bytes);
    }
  }.toString();;
}
