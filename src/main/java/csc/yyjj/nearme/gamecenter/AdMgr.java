/*
 * Runs the ad retry cycle over static state shared with JF. swapXsYx2Adid maps a key such as "xs3"
 * to slot GGid, start() arms the cycle, and showAD() has JF show the type stored for that slot.
 * adFailed advances curQuDao and retries until the row length is passed, while adSuccess and
 * adClose end the cycle early. instance() must run before showAD(), because it builds m_jf.
 */
package csc.yyjj.nearme.gamecenter;

import android.app.Activity;
import android.util.Log;

import com.lemuellabs.payment.UnitedPay;

public class AdMgr
{
	public static final int AD_QU_DAO = 0;
	public static final int AD_ZI_YOU_TOU = 1;
	public static final int AD_LAN_MEI = 2;
	public static final int AD_OPPO = 3;
	public static final int AD_VIVO = 4;
	public static final int AD_XIAO_MI = 5;
	public static final int AD_HE_MEI_TI = 6;
	/**
	 * Counts of "xs" and "yx" keys, giving GGid ranges 1-10 and 11-21, so adSwitch has 22 slots.
	 */
	public static final int XS_NUM = 10;
	public static final int YX_NUM = 11;
	public static final int AD_TYPE_BANNER = 100;
	public static final int AD_TYPE_CHA_PING = 101;
	public static final int AD_TYPE_SHI_PIN = 102;
	static int GGid=0,Get_Channel=0,adId=0;

	public static boolean JF7miao = true;
	public static boolean isFirstTime = true;

	private static boolean start = false;
	static Activity activity;
	//渠道广告顺序
	public  static int[][] adQuDaos = new int[][]{{AD_QU_DAO,AD_HE_MEI_TI,AD_LAN_MEI, AD_ZI_YOU_TOU},
													{AD_QU_DAO,AD_LAN_MEI,AD_HE_MEI_TI,AD_ZI_YOU_TOU},
													{AD_HE_MEI_TI,AD_LAN_MEI,AD_QU_DAO,AD_ZI_YOU_TOU},
													{AD_HE_MEI_TI,AD_QU_DAO,AD_LAN_MEI, AD_ZI_YOU_TOU},
													{AD_LAN_MEI,AD_HE_MEI_TI, AD_QU_DAO,  AD_ZI_YOU_TOU},
													{AD_LAN_MEI, AD_QU_DAO, AD_HE_MEI_TI,AD_ZI_YOU_TOU},
													{AD_QU_DAO,AD_HE_MEI_TI,AD_LAN_MEI,  AD_ZI_YOU_TOU},
													{AD_HE_MEI_TI,AD_QU_DAO,AD_LAN_MEI, AD_ZI_YOU_TOU},
													{AD_QU_DAO, AD_QU_DAO, AD_QU_DAO, AD_QU_DAO}};
	 //渠道广告优先级
	public static int[] adPriority = new int[adQuDaos[0].length];
	//当前渠道广告（在adQuDaos某一行中的位置）
	public static int curQuDao = 0;
	//广告类型
	public static final int[] adTypes = new int[]{0 , AD_TYPE_CHA_PING, AD_TYPE_CHA_PING, AD_TYPE_CHA_PING,
										AD_TYPE_CHA_PING, AD_TYPE_CHA_PING,
										AD_TYPE_CHA_PING, AD_TYPE_CHA_PING, AD_TYPE_CHA_PING,
										AD_TYPE_CHA_PING,AD_TYPE_SHI_PIN,AD_TYPE_SHI_PIN,AD_TYPE_BANNER};
    public static int Payid_GG = 0;
	//广告开关
	public static boolean[] adSwitch = new boolean[XS_NUM + YX_NUM + 1];
	//rePriority调整的adQuDaos行
	static int result_ad_type = 0;
	//start()的调用次数，满3次重置
	static int skipTimes = 0;
	static JF m_jf ;

	private static AdMgr adMgr = null;

	/**
	 * Returns the lowest i in 0-9 whose service tag "ggsx"+i is enabled, else 0. showAD() maps 1-9
	 * to rows 0-8, so ggsx0 and ggsx1 both give row 0.
	 */
	public  static int GetShunXu(){

		for (int i= 0;i<XS_NUM;i++){
			if(UnitedPay.getInstance().serviceTagEnabled("ggsx"+i)){
				System.out.println("-----------------falg = "+ i);
				return i ;
			}


		}
		return 0;

	}

	private AdMgr(Activity act)
	{
		activity = act;
		m_jf = new JF();
		m_jf.init(activity);
	}
    public  static void getAdSwitch(){
		int index=1;

			for(int i = 0 ; i < XS_NUM ; i++){
				adSwitch[index]=true;
				index++;
			}
			for(int i = 0 ; i < YX_NUM ; i++){
				adSwitch[index]=true;
				index++;
			}


	}
	/**
	 * "xs"n gives GGid n and adId n-1, and "yx"n gives GGid 10+n and adId GGid-1. Example: "yx2"
	 * misses all ten xs keys (candidateGGid 11), misses yx1 (12) and matches at j=1, giving GGid
	 * 12 and adId 11. A key with no match leaves both unchanged.
	 */
	public static void swapXsYx2Adid(String prefix, int Payid){

		int candidateGGid = 1;
	    for (int i = 0; i < XS_NUM; i++) {

			if((prefix + Payid).equals("xs" + (i+1))){
            	adId = i;
            	GGid = candidateGGid;
            	break ;

			}else {
            	candidateGGid++;
            }
        }

	    for (int j=0 ;j < YX_NUM; j++) {

			if((prefix + Payid).equals("yx" + (j+1))){
            	adId = candidateGGid - 1;
            	GGid = candidateGGid;
                break ;

            }else {
            	candidateGGid++;
            }
        }
    }

	
	public static AdMgr instance()
	{
		if(adMgr == null)
		{
			adMgr = new AdMgr(UnityPlayerActivity.instance);
		}
		return adMgr;
	}
	

	public static void start()
	{
		start = true;
		checkSkip();
	}
	
	public static void stop()
	{
		start = false;
	}

	public static void showAD()
	{
		adSwitch[GGid]=true;
	    if(adSwitch[GGid])
	    {
				// The row only bounds curQuDao: every row has four entries, so a cycle makes at
				// most four show attempts.
				Get_Channel=GetShunXu();
				if (Get_Channel>0){
					Get_Channel = Get_Channel-1 ;
				}

                // Once curQuDao passes the row's four entries, the cycle ends: curQuDao goes back to
                // the row's start, state is reset and ads stop.
                if(curQuDao >= 0 && curQuDao < adQuDaos[Get_Channel].length)
                {

					showAD(adId , result_ad_type);

                }
                else
                {
                	Log.v("fad" , "showAD end curQuDao = " + curQuDao);
                	curQuDao = 0;
                	reset();
                	stop();
                }

	    }
	    //没开启广告的话
	    else {
            stop();
        }

	    
	}

	/**
	 * The ad type comes from adTypes[GGid]; a GGid past adTypes (yx3 and later) has no type (0),
	 * which JF reports as a failure.
	 */
	public static void showAD(int adId , int result_ad_type)
	{
		Log.v("fad" , "showAD(adId result_ad_type)");

		int adType = GGid < adTypes.length ? adTypes[GGid] : 0;
		System.out.println("-----------type = "+ adType + "Get_channel = "+ Get_Channel + "curqudao = " +curQuDao + "result_ad_type " +result_ad_type);

		m_jf.Show_GGT(adType,GGid);

	}
	
	private static void showQuDaoAD(int channel, int type)
	{
		if(start)
		{
			AdMgr.instance().adFailed();
		}
	}
	
	public static void adSuccess()
	{
		stop();
		instance();
		activity.runOnUiThread(new Runnable() {  
            public void run() {
            	Log.v("fad" , "adSuccess GGid="+ GGid);
            	curQuDao = 0;
            	reset();
            }
		});
		
	}
	
	/**
	 * Acts only after start(). Inside the runnable, a type that JF rejects at once calls back
	 * here, and runOnUiThread then runs at once because it is already on the UI thread. The
	 * retries therefore nest until curQuDao reaches the row length and showAD() stops the cycle.
	 */
	public static void adFailed()
	{
		if(start)
        {
        	instance(); 
        	activity.runOnUiThread(new Runnable() {  
                public void run() {
                    curQuDao++;
                    Log.v("fad" , "adFailed curQuDao=" +curQuDao);

                     showAD();

                    reset();
                }
        	});

        }
		
	}
	

	
	public static void adClose()
	{
		if(start)
		{
     		reset();
			stop();
			Log.v("fad" , "adClose curQuDao=" + curQuDao);
		}
		
	}
	
	public static void adClick()
	{
		// curQuDao must be 0-3 to index adPriority. A click adds 3 and adNext subtracts 1 before
		// the row is reordered.
		adPriority[curQuDao] += 3;//点击的优先级别就高了
		rePriority();
		Log.v("fad" , "adClick curQuDao=" + curQuDao);
		
	}
	
	public static void adNext()
	{
		adPriority[curQuDao] -= 1;//点击取消的则优先级下降了
		rePriority();
		Log.v("fad" , "adNext curQuDao=" + curQuDao);
		
	}
	
	//调节渠道广告的位置(优先级高的靠前)
	private static void rePriority()
	{
		// Swaps row entries i and j whenever position j has the higher score. adPriority itself is
		// not reordered, so each score stays with its position. Example: with adPriority
		// {3,0,0,0}, row 0 {0,6,2,1} becomes {6,0,2,1}, then {2,0,6,1}, then {1,0,6,2}.
		for(int i = 0 ; i < adPriority.length ; i++)
		{
			for(int j = 0 ; j < adPriority.length ; j++)
			{
				if(i != j && adPriority[j] > adPriority[i])
				{
					int temp = adQuDaos[result_ad_type][i];
					adQuDaos[result_ad_type][i] = adQuDaos[result_ad_type][j];
					adQuDaos[result_ad_type][j] = temp;
				}
			}//for
		}//for
	}
	
	/**
	 * curQuDao is left alone, so adSuccess and showAD() zero it themselves. result_ad_type returns
	 * to AD_QU_DAO (0), so rePriority works on row 0.
	 */
	private static void reset()
	{
		result_ad_type = AD_QU_DAO;
		skipTimes = 0;
	}
	
	private static void checkSkip()
	{
		skipTimes ++;
		if(skipTimes >= 3)
		{
			reset();
		}
	}
	
	public native static void AdResult(int ad_type , int ad, boolean success);
}
