/*
 * Hosts the drawer-and-toolbar shell around a NavController with eleven top-level destinations.
 * Everything it shows or changes about the user lives in the private "MyPref" preferences: two
 * floating buttons open links stored there, the drawer header and a toolbar action view show the
 * stored name and credit, and logout resets the session keys before moving to Login. setPoint lets
 * other code refresh both credit labels later, checking first that each exists, since the toolbar
 * label is only created with the options menu. Back on the home destination asks for confirmation
 * before finishing.
 */
package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.galvozo.mdgroup.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    private AppBarConfiguration mAppBarConfiguration;
    private ActivityMainBinding binding;
    TextView txt2,credtv;
    private static final int PERMISSION_BLUETOOTH = 1;
    private static final int PERMISSION_BLUETOOTH_ADMIN = 2;
    private static final int PERMISSION_BLUETOOTH_CONNECT = 3;
    private static final int PERMISSION_BLUETOOTH_SCAN = 4;
    SharedPreferences pref;
    boolean menuCr = false;
    String whatsnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before any listener below can fire, since each of them reads from it.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);

        // Done before setupActionBarWithNavController, which updates titles and the up button on
        // the support action bar set here.
        setSupportActionBar(binding.appBarMain.toolbar);

        FloatingActionButton fab = binding.appBarMain.fab1;

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read at each click, so a value saved after onCreate is used. With
                // none stored yet ("0"), nothing is opened.
                String wlink = pref.getString("wlink", "0");
                if (wlink.equals("0")) return;
                Uri uri = Uri.parse(wlink);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        FloatingActionButton fab2 = binding.appBarMain.fab2;

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at each click, with the same "0" default as the first button.
                String tlink = pref.getString("tlink", "0");
                if (tlink.equals("0")) return;
                Uri uri = Uri.parse(tlink);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;

        // Returning true from this listener marks the tap as handled, so logout runs here instead
        // of being routed as a navigation destination.
        MenuItem logout=navigationView.getMenu().findItem(R.id.nav_logout);

        logout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Keys are overwritten with "0" rather than removed, matching the "0" defaults
                // read elsewhere; commit writes synchronously, so the reset is stored before Login
                // starts.
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("uname","0");
                editor.putString("credit","0");
                editor.putString("usrid","0");
                editor.putString("utype","0");
                editor.putString("nmsg","0");
                editor.commit();
                Intent i = new Intent(MainActivity.this, Login.class);
                startActivity(i);
                // Finishing removes this screen from the back stack, so Back from Login does not
                // return to the logged-out session.
                MainActivity.this.finish();
                return true;
            }
        });

        View view =  navigationView.getHeaderView(0);
        TextView txt=view.findViewById(R.id.usrtxtview1);
        txt.setText(pref.getString("uname","Username"));

        txt2=view.findViewById(R.id.pointsnav_txt1);

        // Read once here; later changes reach this label only through setPoint.
        txt2.setText(pref.getString("credit","0")+" Points");


        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_profile, R.id.nav_game_rates,R.id.nav_noticeboard,R.id.nav_pointtable,R.id.nav_pointtablenew,R.id.nav_winning,R.id.nav_history,R.id.nav_profit,R.id.nav_refer,R.id.nav_howtoplay)
                .setOpenableLayout(drawer)
                .build();
        // The controller is looked up again in onSupportNavigateUp and onBackPressed instead of
        // being stored.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);



        // The credit item gets menu_new as its action view so the balance appears as text in the
        // toolbar; credtv stays null until this runs, which setPoint allows for.
        final MenuItem item = menu.findItem(R.id.credmenu1);

        MenuItemCompat.setActionView(item, R.layout.menu_new);
        View credbox = MenuItemCompat.getActionView(item);
        credtv=credbox.findViewById(R.id.credit1);
         credtv.setText(pref.getString("credit","0"));

        menuCr = true;

        return true;
    }

    /**
     * Updates only the labels, not the stored credit: setPoint("250") shows "250 Points" in the
     * drawer and "250" in the toolbar, but a recreated screen reads the stored value again.
     */
    public void setPoint(String point) {
        if (txt2!=null) {
            txt2.setText(point + " Points");
        }
        if (credtv!=null) {
            menuCr = false;
            credtv.setText(point);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // With the drawer as the openable layout, up on a top-level destination opens the drawer;
        // otherwise the controller pops back, and the default handling runs only when neither
        // applies.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /** Back on the home screen asks before leaving; elsewhere it goes back as usual. */
    @Override
    public void onBackPressed() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        if (navController.getCurrentDestination().getId() == R.id.nav_home) {
            ExitApp();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * The dialog can't be cancelled, so Back or an outside tap can't dismiss it; Yes finishes the
     * activity and No just closes the dialog.
     */
    public void ExitApp(){
        final AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        builder.setMessage("Do You Really Want To Exit From App?")
                .setTitle("Play Matka Online")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                MainActivity.this.finish();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
