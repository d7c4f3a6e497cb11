/*
 * Splash screen that seeds the local database on first launch and then opens MainUI. onCreate
 * shows the layout and starts LoginTask. Its doInBackground stamps the start time and runs init
 * off the main thread. Its onPostExecute, back on the main thread, turns that stamp into elapsed
 * time and posts the jump to MainUI. init is guarded by the boolean isinitsearchv11 in the private
 * "data" preferences, so the twelve search words and forty-two FavInfo entries are written once
 * and skipped on later launches.
 */
package com.dalnevo.bbsqgushi.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalnevo.dao.FavInfo;
import com.dalnevo.dao.FavInfoDao;
import com.dalnevo.dao.Word;
import com.dalnevo.dao.WordDao;
import com.dalnevo.jxtpb.babygsuyuy.R;
import com.xbccbs.sm;

@SuppressLint("NewApi")
public class LoginUI extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.ui_login);
		// The task starts after setContentView, so the splash layout is already up while seeding
		// runs.
		new LoginTask().execute();

	}

	/**
	 * The time field holds the start stamp until onPostExecute, then the elapsed duration.
	 */
	public class LoginTask extends AsyncTask<Void, Void, Boolean> {

		private long time;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The start was stamped at the top of doInBackground, so the difference covers all of
			// init; a stamp of 10000 and a finish at 10400 give 400.
			time = System.currentTimeMillis() - time;
			System.out.println("开销时间:" + time);
			// keep the splash screen up a while when loading was quick
			long delay = 0;
			if (time < 1000) {
				// A 400 ms load is under 1000, so the splash stays another 3500 ms; a 1200 ms load
				// goes straight on. The wait is posted, so the main thread stays free.
				delay = 3500;
			}

			// A Handler on the main looper runs the Runnable after delay milliseconds; with delay
			// 0 it still runs on a later pass of the message loop, not inline.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					Intent intent = new Intent(LoginUI.this, MainUI.class);
					LoginUI.this.startActivity(intent);
					// Finishing the splash keeps it out of the back stack, so pressing back from
					// MainUI does not return here.
					LoginUI.this.finish();
				}
			}, delay);

		}

		@Override
		protected Boolean doInBackground(Void... params) {
			time = System.currentTimeMillis();
			Boolean result = false;
			// Any exception from init is swallowed and result stays false; onPostExecute does not
			// read result, so MainUI opens either way.
			try {
				init();
				result = true;

			} catch (Exception e) {
			}
			return result;
		}

	}

	/**
	 * Adds one search word through a new WordDao; each call builds its own DAO and Word.
	 */
	private void addname(String name) {
		WordDao dao = new WordDao(this);
		Word entity = new Word();
		entity.setName(name);
		dao.addToTrack(entity);
	}

	/**
	 * Runs on the AsyncTask worker thread, so it must do no view work; it reads the flag, and only
	 * when the flag is false does it write the seed data and then set the flag.
	 */
	@SuppressLint("InlinedApi")
	private void init() {
		SharedPreferences pref = getSharedPreferences("data", Context.MODE_PRIVATE);
		boolean isinit = pref.getBoolean("isinitsearchv11", false);
		// Words go in first, in the order listed; WordAdapter later shows them in whatever order
		// WordDao.all returns.
		if (!isinit) {
			addname("儿童百科全书");
			addname("宝宝睡前小故事");
			addname("格林童话");
			addname("安徒生童话全集");
			addname("一千零一夜");
			addname("奇闻趣事");
			addname("三字经");
			addname("唐宋名家诗词故事");
			addname("唐诗");
			addname("宋词");
			addname("世界短篇小说");
			addname("少儿故事");
			// index supplies each FavInfo's searchtime, counting down by post-decrement: the first
			// entry gets 50, the second 49, and the forty-second gets 50 - 41 = 9, leaving index
			// at 8. Entries added earlier thus carry the larger value.
			long index = 50;
			int star = 12517;
			// One FavInfoDao serves all forty-two inserts, while each entry gets its own new
			// FavInfo object before addToTrack.
			FavInfoDao dao = new FavInfoDao(this);
			FavInfo entity = new FavInfo();
			entity.setName("001魔术师和老鼠");
			entity.setUuid("MUSIC_605007");
			// Post-decrement: setSearchtime receives 50 here, and index becomes 49 for the next
			// entry.
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("002贪心的皇帝和公主");
			entity.setUuid("MUSIC_605009");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("003月亮和姑娘");
			entity.setUuid("MUSIC_605011");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("004灰毛小羊羔");
			entity.setUuid("MUSIC_605013");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("005谁吃了蜂蜜");
			entity.setUuid("MUSIC_605015");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("006兔子吓跑了老虎");
			entity.setUuid("MUSIC_605017");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("007神镜");
			entity.setUuid("MUSIC_605019");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("008幸运的牧羊人");
			entity.setUuid("MUSIC_605021");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("009兔子伤风了");
			entity.setUuid("MUSIC_605023");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("010绿鹅");
			entity.setUuid("MUSIC_605025");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("011一袋金粉");
			entity.setUuid("MUSIC_605027");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("012珍贵的大木碗");
			entity.setUuid("MUSIC_605029");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("013小熊祝寿");
			entity.setUuid("MUSIC_605031");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("014谁是长者");
			entity.setUuid("MUSIC_605033");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("015善良的心");
			entity.setUuid("MUSIC_605035");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("016愚蠢的女地主");
			entity.setUuid("MUSIC_605037");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("017小兔过冬");
			entity.setUuid("MUSIC_605039");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("018小熊数面包");
			entity.setUuid("MUSIC_605041");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("019爱笑的鸭子");
			entity.setUuid("MUSIC_605042");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("020漂亮的春姑娘");
			entity.setUuid("MUSIC_605045");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("021两只笨狗熊");
			entity.setUuid("MUSIC_605047");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("022白头翁");
			entity.setUuid("MUSIC_605048");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("023幸运的小老鼠");
			entity.setUuid("MUSIC_605051");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("024老鼠开会");
			entity.setUuid("MUSIC_605053");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("025小懒猫");
			entity.setUuid("MUSIC_605055");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("026小花狗找朋友");
			entity.setUuid("MUSIC_605057");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("027啄木鸟看病");
			entity.setUuid("MUSIC_605059");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("028两只青蛙");
			entity.setUuid("MUSIC_605061");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("029小兔的家");
			entity.setUuid("MUSIC_605063");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("030会飞的孩子");
			entity.setUuid("MUSIC_605065");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("031一匹小黑马");
			entity.setUuid("MUSIC_605067");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("032兔子的尾巴");
			entity.setUuid("MUSIC_605069");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("033青蛙断案");
			entity.setUuid("MUSIC_605071");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("034能孵出驴的蛋");
			entity.setUuid("MUSIC_605073");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("035长颈鹿看病");
			entity.setUuid("MUSIC_605074");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("036小白兔问路");
			entity.setUuid("MUSIC_605077");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("037鸟儿和树");
			entity.setUuid("MUSIC_605079");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			entity = new FavInfo();
			entity.setName("038小熊和他的妈妈");
			entity.setUuid("MUSIC_605081");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("039狗熊米沙");
			entity.setUuid("MUSIC_605082");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("040小姑娘和熊");
			entity.setUuid("MUSIC_605085");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);
			entity = new FavInfo();
			entity.setName("041山羊生小牛");
			entity.setUuid("MUSIC_605087");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			// Last entry: index is 9 here, so it gets searchtime 9, the smallest in the set.
			entity = new FavInfo();
			entity.setName("042猴子捞月亮");
			entity.setUuid("MUSIC_605088");
			entity.setSearchtime(index--);
			star++;
			dao.addToTrack(entity);

			// The flag is written only after every insert has returned, so an exception part way
			// through leaves it false and the whole seeding runs again on the next launch; whether
			// rows already written then appear twice depends on the DAOs. commit writes
			// synchronously, which is acceptable on this worker thread.
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean("isinitsearchv11", true);
			edit.commit();

		}

	}

	/**
	 * newBase is passed on to sm.a right after the superclass attaches it as this activity's base
	 * context.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		sm.a(newBase, null, 0);
	}

}
