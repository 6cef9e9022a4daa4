/*
 * Fixed game settings and a product catalogue held as parallel arrays indexed by product id 1-5,
 * with index 0 left empty.
 */
package csc.yyjj.nearme.gamecenter;

public class ConstantGame {

	public static int GameID = 1;
    public static String version = "1.01";//版本号

    public static String[] LH_Biaoqian = {"","jjdry/jjdry_101_J_huawei_181122"};

    public static String[] Chinnel_id = {"","狙击的荣耀_huawei"};//huawei表示是华为渠道

    public static String[] YD_paycode = {"","001","002","003","004","005"};


	public static String[] ProductName = {"","1000金币","2000金币","4000金币","10000金币","100金币"};
	public static String[] price_String = {"","10","20","36","80","0.1"};
	public static double[] price_double = {0.0, 10.0, 20.0, 36.0, 80.0, 0.1} ;
	/**
	 * Each entry is price_double times 100: 10.0 becomes 1000 and 0.1 becomes 10.
	 */
	public static int[] price_int_fen =   {0  ,  1000 , 2000 , 3600 , 8000 , 10};

    
   
}
