/*
 * On first launch, extracts the bundled jdkapi6.zip into the app's external Downloads files
 * directory, records every class HTML file through ClassesDao, saves an "inited" flag, and opens
 * HomeActivity. A background thread does this work and reports each step as a message to handler.
 * The handler updates the status text on the main thread, or shows a toast and finishes on
 * failure. Later launches skip setup and open HomeActivity after 2000 ms. The ad SDK is set up on
 * every launch.
 */
package com.ixvito.javaapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvito.javaapi.dao.ClassesDao;
import com.ixvito.javaapi.listeners.ChangeSplashProgressListener;
import com.ixvito.javaapi.utils.ApiStringUtil;
import com.ixvito.javaapi.utils.FileUtil;
import com.ixvito.javaapi.utils.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

import org.apache.commons.lang3.StringUtils;

public class SplashAndUmcompressActivity extends Activity {

    /**
     * The handler switches on these codes and CHANGE_TEXT, so all five values must stay distinct.
     */
    protected static final int LOADING_FINISH = 1;

    protected static final int CREATE_DATABASE = 2;

    protected static final int INSERT_COLUMN = 3;

    protected static final int LOADING_FAILED = 4;

    private TextView tv_splash_loading;

    // 200 MB
    private long SIZE = 209715200L;

    public final int CHANGE_TEXT = 0;

    /**
     * Runs on the main thread; the worker thread only sends messages. msg.obj carries a file name
     * for CHANGE_TEXT and a class name for INSERT_COLUMN.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHANGE_TEXT:
                    String currentName = (String) msg.obj;
                    tv_splash_loading.setText("正在加载" + currentName);
                    break;
                case LOADING_FINISH:
                    tv_splash_loading.setText("欢迎使用JavaAPI");
                    Intent intent = new Intent(SplashAndUmcompressActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // Finishing means back from HomeActivity does not return to this screen.
                    finish();
                    break;
                case CREATE_DATABASE:
                    tv_splash_loading.setText("正在创建数据库，请再等待几秒");
                    break;
                case INSERT_COLUMN:
                    String classname = (String) msg.obj;
                    tv_splash_loading.setText("正在索引" + classname);
                    break;
                case LOADING_FAILED:
                    Toast.makeText(SplashAndUmcompressActivity.this, "加载失败，请重新打开应用", Toast.LENGTH_SHORT).show();
                    // Finishes without saving "inited", so the next launch tries the whole setup
                    // again.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_and_umcompress);
        // 插屏广告初始化
        SpotManager.getInstance(SplashAndUmcompressActivity.this).loadSpotAds();
        AdManager.getInstance(SplashAndUmcompressActivity.this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
        // 广告用户数据收集
        AdManager.getInstance(SplashAndUmcompressActivity.this).setUserDataCollect(true);
        // 动画设置
        SpotManager.getInstance(this).setAnimationType(SpotManager.ANIM_ADVANCE);
        //获取data目录可用内存
        long memory = getAvailMemory(Environment.getDataDirectory().getAbsolutePath());
        //获取sdcard目录可用内存
        long sdcard = getAvailMemory(Environment.getExternalStorageDirectory().getAbsolutePath());

        tv_splash_loading = (TextView) findViewById(R.id.tv_splash_loading);
        try {
            // Pauses the main thread for 1000 ms before preferences are read, so onCreate returns
            // that much later.
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // Defaults to false, so a fresh install or cleared app data takes the setup path.
        boolean hasInit = sharedPreferences.getBoolean("inited", false);
        if (!hasInit) {
            // Aborts only when both volumes have at most SIZE bytes, 209715200 = 200 × 1024 ×
            // 1024. One volume above that is enough to continue. The process is killed 500 ms
            // after the toast is queued, while the main thread goes on to show it.
            if (memory <= SIZE && sdcard <= SIZE) {
                Toast.makeText(this, "安装本应用需要至少200M的空间，请清理空间后再进行安装", Toast.LENGTH_SHORT).show();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 500);
                // Returning here means the worker thread is never started.
                return;
            }
            // Extraction and the per-class inserts run off the main thread; every UI change goes
            // through handler.
            new Thread() {
                public void run() {
                    InputStream inputStream;
                    AssetManager assets = getAssets();
                    try {
                        inputStream = assets.open("jdkapi6.zip");
                        // The same directory is fetched again after extraction and scanned for
                        // class pages.
                        String dest = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                        // changeText forwards each name it is given to the main thread as a
                        // CHANGE_TEXT message; changeProgress does nothing.
                        ZipUtil.setSplashProgressListener(new ChangeSplashProgressListener() {

                            @Override
                            public void changeText(String currentFileName) {
                                Message msg = Message.obtain();
                                msg.what = CHANGE_TEXT;
                                msg.obj = currentFileName;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void changeProgress(long currentPosition) {

                            }
                        });
                        // The database message is sent only after uncompress returns.
                        ZipUtil.uncompress(inputStream, dest);
                        // 解压完成 开始创建表
                        handler.sendEmptyMessage(CREATE_DATABASE);
                        // 开始缓存
                        File file = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        // Each returned directory is scanned for class HTML files, and each file
                        // becomes one insert plus one INSERT_COLUMN message.
                        List<File> allDirectories = FileUtil.getAllDirectories(file);
                        ClassesDao classesDao = new ClassesDao(SplashAndUmcompressActivity.this);
                        for (File packageFile : allDirectories) {
                            File[] classHtmls = FileUtil.getClassHtmls(packageFile);
                            for (File classFile : classHtmls) {
                                String packageName = ApiStringUtil.getPackageNameByFile(classFile);
                                // For example, "java.lang.String.html" becomes "java.lang.String".
                                // If ".html" is absent, StringUtils returns the whole string
                                // unchanged.
                                String wholeClassName = StringUtils.substringBefore(packageName, ".html");
                                classesDao.insert(wholeClassName);
                                Message msg = Message.obtain();
                                msg.what = INSERT_COLUMN;
                                msg.obj = wholeClassName;
                                handler.sendMessage(msg);
                            }
                        }
                        // Saved only once extraction and indexing have finished, so a launch that
                        // fails or is killed before then sets up again next time.
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("inited", true);
                        // commit writes synchronously, so the flag is stored before LOADING_FINISH
                        // is sent.
                        edit.commit();
                        handler.sendEmptyMessage(LOADING_FINISH);
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(LOADING_FAILED);
                    }
                }
            }.start();
        } else {
            tv_splash_loading.setText("正在初始化应用...");
            // Setup already ran, so HomeActivity opens after a fixed 2000 ms delay.
            handler.sendEmptyMessageDelayed(LOADING_FINISH, 2000);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.splash_and_umcompress, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the available bytes on the file system holding the given path.
     */
    private long getAvailMemory(String path) {
        StatFs datafs = new StatFs(path);
        int availableBlocks = datafs.getAvailableBlocks();
        int blockSize = datafs.getBlockSize();
        // Both getters return int, so one factor is widened first. For example, 1,000,000 blocks ×
        // 4096 bytes = 4,096,000,000, which is above the int maximum of 2,147,483,647.
        return (long) availableBlocks * blockSize;
    }
}
