/*
 * Fetches a user's game sub-accounts from the server, shows them in a dialog built in code where
 * one can be picked, added or deleted, and reports the outcome to a LoginHandler.
 * requestGameAccount is the entry point and must run first: it stores the user id and handler that
 * the create and delete calls reuse, keeps only status-0 accounts and builds the dialog on the
 * main thread. Row views are kept in chooseAccount, and chooseAccount() highlights one row and
 * records its account and nickname in fields that the enter-game button saves and reports. Adding
 * goes through a name prompt, a delayed message to the internal Handler and createAccount.
 * Deleting goes through a confirm dialog and delAccount, which reloads the list on success, and
 * the same Handler shows and hides one shared ProgressDialog.
 */
package cn.galsavo.core.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valnonix.paysdk.core.net.FusionHttpUtil;
import cn.valnonix.paysdk.servicebase.constants.Code;
import cn.valnonix.paysdk.servicebase.constants.ScreenCoefficient;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;
import cn.valnonix.paysdk.servicedata.volley.MyHttpResponseHandler;
import com.android.volley.VolleyError;
import cn.galsavo.core.handler.LoginHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state is shared by the picker dialog, its listeners and the network callbacks, and each
 * callback posts its UI work to the main looper before touching views or dialogs.
 */
public class ChooseGameAccountNew {
	/**
	 * Given as the close button's layout width and height, so it is in pixels and not scaled by
	 * density.
	 */
	final int CLOSE_BUTTON_SIZE = 60;
	private final String GREEN = "#66dec3";
	private final float fontSize = 15f;
	/**
	 * Message codes for the internal handler: 1 shows or hides the progress dialog and 2 starts
	 * the create-account request.
	 */
	private final int HANDLER_SHOW_PROGRESS = 1;
	private final int HANDLER_START_CREATE_ACCOUNT = 2;

	private FusionHttpUtil mFusionHttpUtil;
	private LoginHandler mLoginHandler;
	private Dialog loginChooseDialog;
	private Context mContext;
	private ProgressDialog progressDialog;
	/**
	 * One row view per listed account, each tagged with its account JSONObject; cleared and
	 * refilled every time the picker is built.
	 */
	private ArrayList<View> chooseAccount;
	/**
	 * Account id and nickname of the highlighted row; both are reset to empty strings when the
	 * picker is rebuilt and are set again by chooseAccount().
	 */
	private String chooseAccountStr;
	private String chooseAccountNameStr;
	/**
	 * Set by requestGameAccount and reused by createAccount and delAccount, so those calls depend
	 * on a list request having been made first.
	 */
	private String mUserId;

	public ChooseGameAccountNew(FusionHttpUtil fusionHttp, Context context) {
		mContext = context;
		mFusionHttpUtil = fusionHttp;
	}

	/**
	 * Stores the handler and user id, asks the server for that user's accounts under the group
	 * number from Tools.getGroupNo, and then either opens the picker or reports failure.
	 */
	public void requestGameAccount(String userId, LoginHandler handler) {
		mLoginHandler = handler;
		mUserId = userId;
		mFusionHttpUtil.getGameAccount(userId, Tools.getGroupNo(mContext),
				new MyHttpResponseHandler() {

					@Override
					public void onSuccess(final String response) {
						// Work is posted to the main looper so the dialog is created on the UI
						// thread, whatever thread delivers the response.
						new Handler(Looper.getMainLooper())
								.post(new Runnable() {
									@Override
									public void run() {
										try {
											JSONObject jo = new JSONObject(
													response);
											// Only resultCode 100 opens the picker. getInt throws
											// on a missing or non-numeric code, and a missing data
											// array makes the loop below throw; both end in the
											// catch that reports a system error.
											if (jo.getInt("resultCode") == 100) {
												JSONArray array = jo
														.optJSONArray("data");
												JSONArray dataArray = new JSONArray();
												// only accounts with status 0 are listed
												for (int i = 0; i < array
														.length(); i++) {
													int status = array
															.optJSONObject(i)
															.optInt("status");
													if (status == 0) {
														dataArray.put(array
																.optJSONObject(i));
													}
												}
												// getJSONObject inside the builder can throw
												// JSONException, which is caught below as well.
												loginChooseDialog(dataArray);
											} else {
												// Shows the server's resultDesc text before
												// reporting the failure.
												Tus.s(JsonUtils.optString(
														response,
														"resultDesc"));
												if (mLoginHandler != null) {
													mLoginHandler
															.onResultFail(
																	"登录失败", "");
												}
											}
										} catch (Exception e) {
											Tus.s("网络异常,请稍后重试");
											if (mLoginHandler != null) {
												mLoginHandler.onResultFail(
														"登录失败,系统错误:"
																+ e.toString(),
														"");
											}
										}
									}
								});
					}

					@Override
					public void onFailure(VolleyError error, String errMsg) {
						// A network failure only reports the generic failure to the handler and
						// shows no toast.
						new Handler(Looper.getMainLooper())
								.post(new Runnable() {
									@Override
									public void run() {
										if (mLoginHandler != null) {
											mLoginHandler.onResultFail("登录失败",
													"");
										}
									}
								});
					}

				});
	}

	/**
	 * Builds the whole picker UI in code. The listeners capture dataArray, so the delete and add
	 * limits use the list as it was when this dialog was built.
	 */
	private void loginChooseDialog(final JSONArray dataArray)
			throws JSONException {

		// A second list while the dialog is still visible is ignored instead of stacking another
		// dialog; delAccount dismisses it first so its reload can rebuild.
		if (loginChooseDialog != null && loginChooseDialog.isShowing()) {
			return;
		}
		int dialog_w = ScreenCoefficient.getWidthForDialog(mContext);
		loginChooseDialog = new Dialog(mContext);
		loginChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loginChooseDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// Back presses do not close it; it closes only through the close button, the enter button,
		// or the add and delete flows.
		loginChooseDialog.setCancelable(false);
		LinearLayout rootView = new LinearLayout(mContext);
		rootView.setPadding(5, 5, 5, 5);
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#ffffff"));
		gd.setCornerRadius(30);
		gd.setStroke(1, Color.parseColor(GREEN));
		rootView.setBackgroundDrawable(gd);
		LinearLayout rootLayout = new LinearLayout(mContext);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout iconLayout = new RelativeLayout(mContext);
		iconLayout.setPadding(0, 0, 0, 5);
		LinearLayout titleView = new LinearLayout(mContext);
		titleView.setOrientation(LinearLayout.HORIZONTAL);
		TextView title = new TextView(mContext);
		title.setText("选择账号");
		title.setTextSize(20f);
		title.setTextColor(Color.BLACK);
		titleView.addView(title);
		TextView explain = new TextView(mContext);
		explain.setText("说明");
		explain.setTextSize(13f);
		explain.setTextColor(Color.GRAY);
		explain.setPadding(20, 5, 5, 5);
		titleView.addView(explain);
		iconLayout.addView(titleView);
		// The cast works because RelativeLayout.addView has just given titleView default
		// RelativeLayout params; before addView, getLayoutParams would return null.
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp.setMargins(0, 20, 10, 10);
		final ImageButton backBtn = new ImageButton(mContext);
		backBtn.setBackgroundResource(android.R.drawable.ic_menu_close_clear_cancel);
		backBtn.setPadding(5, 5, 5, 5);
		iconLayout.addView(backBtn);
		RelativeLayout.LayoutParams backRLP = (RelativeLayout.LayoutParams) backBtn
				.getLayoutParams();
		backRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		backRLP.height = CLOSE_BUTTON_SIZE;
		backRLP.width = CLOSE_BUTTON_SIZE;
		rootLayout.addView(iconLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout lineLayout = new LinearLayout(mContext);
		rootLayout.addView(lineLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		lineLayout.setBackgroundColor(Color.GRAY);
		rootLayout.setPadding(10, 2, 10, 2);
		// Cleared on each build so rows from an earlier dialog are neither highlighted nor
		// matched.
		if (chooseAccount == null) {
			chooseAccount = new ArrayList<View>();
		}
		chooseAccount.clear();
		chooseAccountStr = "";
		chooseAccountNameStr = "";
		LinearLayout inputLayout = new LinearLayout(mContext);
		inputLayout.setOrientation(LinearLayout.VERTICAL);
		if (dataArray != null && dataArray.length() > 0) {
			for (int i = 0; i < dataArray.length(); i++) {
				String game_account = dataArray.getJSONObject(i).optString(
						"game_account");
				String account_name = dataArray.getJSONObject(i).optString(
						"account_nick_name");
				final LinearLayout accountLayout = new LinearLayout(mContext);
				accountLayout.setOrientation(LinearLayout.HORIZONTAL);
				accountLayout.setPadding(5, 0, 5, 0);
				// The row's tag is the account JSONObject; the click listener and chooseAccount()
				// read it back with toString() and parse it again.
				accountLayout.setTag(dataArray.optJSONObject(i));
				accountLayout.setGravity(Gravity.CENTER_VERTICAL);

				final TextView accountText = new TextView(mContext);
				if (!TextUtils.isEmpty(account_name)) {
					// Shows the nickname and then the account without its bx_ prefix: nickname
					// Main and account bx_1001 give Main(1001), and an empty nickname gives
					// (1001).
					accountText.setText(account_name + "("
							+ game_account.replace("bx_", "") + ")");
				} else {
					accountText.setText("(" + game_account.replace("bx_", "")
							+ ")");
				}
				accountText.setTextColor(Color.parseColor("#767676"));
				accountText.setTextSize(18f);
				accountText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				accountText.setSingleLine(true);
				accountText.setEllipsize(TextUtils.TruncateAt.END);
				// Zero width with weight 1 lets the label take the leftover space, so the tip and
				// the delete button stay at the right edge.
				LinearLayout.LayoutParams accountTextLp = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT);
				accountTextLp.setMargins(6, 0, 0, 0);
				accountTextLp.weight = 1;
				accountLayout.addView(accountText, accountTextLp);
				TextView tipText = new TextView(mContext);
				tipText.setText("上次登录");
				tipText.setTextColor(Color.LTGRAY);
				tipText.setTextSize(13f);
				tipText.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
				tipText.setSingleLine(true);
				tipText.setEllipsize(TextUtils.TruncateAt.END);
				accountLayout.addView(tipText);
				tipText.setTag("tipText");
				View spacer = new View(mContext);
				LinearLayout.LayoutParams spacerLp = new LinearLayout.LayoutParams(
						10, 1);
				accountLayout.addView(spacer, spacerLp);
				TextView delButton = new TextView(mContext);
				delButton.setTextColor(Color.LTGRAY);
				delButton.setText("删除");
				int padding = 5;
				delButton.setPadding(padding, 2, padding, 2);
				delButton.setTextSize(12f);
				GradientDrawable gdDelButton = new GradientDrawable();
				gdDelButton.setColor(Color.WHITE);
				gdDelButton.setCornerRadius(5);
				gdDelButton.setStroke(1, Color.parseColor(GREEN));
				delButton.setBackgroundDrawable(gdDelButton);
				accountLayout.addView(delButton);
				// The delete button's tag holds the raw game_account, which is the value
				// delAccountDialog receives.
				delButton.setTag(game_account);
				delButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// With at most one listed account the delete is refused, so the last
						// listed account cannot be removed from this dialog.
						if (dataArray != null && dataArray.length() <= 1) {
							Toast.makeText(mContext, "已是最后一个字账号，不能删除。",
									Toast.LENGTH_SHORT).show();
						} else {
							delAccountDialog(v.getTag().toString());
						}
					}
				});
				LinearLayout.LayoutParams accountLayoutLp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				accountLayoutLp.setMargins(0, 5, 0, 5);
				inputLayout.addView(accountLayout, accountLayoutLp);
				chooseAccount.add(accountLayout);
				// Parses the row's JSON tag again to select that row; a parse failure only prints
				// the stack trace and leaves the selection unchanged.
				accountLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							JSONObject obj = new JSONObject(v.getTag()
									.toString());
							String game_account = obj
									.optString("game_account");
							String account_name = obj
									.optString("account_nick_name");
							chooseAccount(v.getTag().toString(), game_account,
									account_name);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				// Marks the row whose account matches the one saved by an earlier enter-game or
				// create. INVISIBLE rather than GONE keeps the tip's space, so every row has the
				// same layout.
				String saveAccount = SpUtil.read(mContext, "game_account");
				tipText.setVisibility(game_account.equals(saveAccount) ? View.VISIBLE
						: View.INVISIBLE);
			}
			// Preselects the first row so enter-game has an account even without a tap.
			chooseAccount(dataArray.optJSONObject(0).toString(), dataArray
					.getJSONObject(0).optString("game_account"), dataArray
					.getJSONObject(0).optString("account_nick_name"));
		} else {
			// For an empty list only a placeholder is shown and no rows are added, so
			// chooseAccountStr keeps the empty string set above.
			TextView tipText = new TextView(mContext);
			tipText.setText("未添加账号");
			tipText.setTextSize(18f);
			tipText.setTextColor(Color.parseColor("#767676"));
			tipText.setSingleLine(true);
			tipText.setEllipsize(TextUtils.TruncateAt.END);
			tipText.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams tipTextLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 160);
			inputLayout.addView(tipText, tipTextLp);
		}
		rootLayout.addView(inputLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams inputLayoutLp = (LinearLayout.LayoutParams) inputLayout
				.getLayoutParams();
		inputLayoutLp.setMargins(20, 0, 20, 0);
		LinearLayout btnLayout = new LinearLayout(mContext);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		// addButton tags the two buttons so they can be found again right after with
		// findViewWithTag.
		addButton(mContext, btnLayout, "accountNewBtn", "添加账号",
				"accountChooseBtn", "进入游戏");
		final Button accountNewBtn = btnLayout
				.findViewWithTag("accountNewBtn");
		final Button accountChooseBtn = btnLayout
				.findViewWithTag("accountChooseBtn");
		rootLayout
				.addView(btnLayout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams btnLayoutLp = (LinearLayout.LayoutParams) btnLayout
				.getLayoutParams();
		btnLayoutLp.setMargins(0, 40, 0, 20);
		// The ScrollView lets a long list scroll inside the dialog, and both the content and the
		// outer root use the width dialog_w from ScreenCoefficient.
		ScrollView scrollView = new ScrollView(mContext);
		scrollView.addView(rootLayout, new LinearLayout.LayoutParams(dialog_w,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rootView.addView(scrollView, new LinearLayout.LayoutParams(dialog_w,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		loginChooseDialog.setContentView(rootView);
		// The listeners below are attached after show(); they run only on user taps, which come
		// after this method returns.
		loginChooseDialog.show();

		// Closing dismisses both dialogs and reports cancellation, with the CANCEL constant's name
		// as the message.
		backBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (loginChooseDialog != null) {
					loginChooseDialog.dismiss();
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				mLoginHandler.onResultFail(Code.CANCEL.name(), null);
			}
		});

		explain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				explainDialog();
			}
		});

		accountNewBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// dataArray holds only status-0 accounts, so the limit of 10 counts only the
				// listed ones.
				if (dataArray != null && dataArray.length() >= 10) {
					Toast.makeText(mContext, "子账号已达到上限，不能继续创建。",
							Toast.LENGTH_SHORT).show();
				} else {
					addAccountDialog();
				}
			}
		});

		// Saves the highlighted account and nickname under game_account and game_account_name,
		// which the next build reads for the last-login tip, then reports success with the account
		// id.
		accountChooseBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (loginChooseDialog != null) {
					loginChooseDialog.dismiss();
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				SpUtil.write(mContext, "game_account_name",
						!TextUtils.isEmpty(chooseAccountNameStr) ? chooseAccountNameStr
								: "");
				SpUtil.write(mContext, "game_account", chooseAccountStr);
				if (mLoginHandler != null) {
					mLoginHandler.onResultSuccess("登录完成", chooseAccountStr);
				}
			}
		});
	}

	/**
	 * Adds two green rounded buttons, each 80 px high with width 0 and weight 1 so they split the
	 * row evenly; the tags let the caller look them up afterwards.
	 */
	private void addButton(Context mContext, LinearLayout layout, String tag1,
			String text1, String tag2, String text2) {

		Button button1 = new Button(mContext);
		button1.setText(text1);
		button1.setTextSize(fontSize);
		button1.setTag(tag1);
		button1.setPadding(0, 5, 0, 5);
		button1.setTextColor(Color.WHITE);
		GradientDrawable button1Bg = new GradientDrawable();
		button1Bg.setColor(Color.parseColor(GREEN));
		button1Bg.setCornerRadius(30);
		button1Bg.setStroke(1, Color.parseColor(GREEN));
		button1.setBackgroundDrawable(button1Bg);
		layout.addView(button1, new LinearLayout.LayoutParams(0, 80));
		LinearLayout.LayoutParams button1Lp = (LinearLayout.LayoutParams) button1
				.getLayoutParams();
		button1Lp.setMargins(10, 0, 5, 10);
		button1Lp.weight = 1;

		Button button2 = new Button(mContext);
		button2.setText(text2);
		button2.setTextSize(fontSize);
		button2.setTag(tag2);
		button2.setPadding(0, 5, 0, 5);
		button2.setTextColor(Color.WHITE);
		GradientDrawable button2Bg = new GradientDrawable();
		button2Bg.setColor(Color.parseColor(GREEN));
		button2Bg.setCornerRadius(30);
		button2Bg.setStroke(1, Color.parseColor(GREEN));
		button2.setBackgroundDrawable(button2Bg);
		layout.addView(button2, new LinearLayout.LayoutParams(0, 80));
		LinearLayout.LayoutParams button2Lp = (LinearLayout.LayoutParams) button2
				.getLayoutParams();
		button2Lp.setMargins(5, 0, 10, 10);
		button2Lp.weight = 1;
	}

	/**
	 * Highlights the row whose tagged game_account equals account, clears the highlight on the
	 * others, and records account and name as the selection. The tag argument is not read, and if
	 * no row matches, the earlier selection stays.
	 */
	private void chooseAccount(String tag, String account, String name) {
		int RADIUS = 20;
		// A translucent two-stop gradient marks the chosen row, while notChooseBG sets corner
		// radii but no fill color.
		GradientDrawable chooseBG = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						0x2201becc, 0x2210da81 });
		chooseBG.setCornerRadii(new float[] { RADIUS, RADIUS, RADIUS, RADIUS,
				RADIUS, RADIUS, RADIUS, RADIUS });
		GradientDrawable notChooseBG = new GradientDrawable();
		notChooseBG.setCornerRadii(new float[] { RADIUS, RADIUS, RADIUS,
				RADIUS, RADIUS, RADIUS, RADIUS, RADIUS });
		// highlight the chosen row and remember its account
		for (int i = 0; i < chooseAccount.size(); i++) {
			try {
				JSONObject obj = new JSONObject(chooseAccount.get(i).getTag()
						.toString());
				String game_account = obj.optString("game_account");
				String account_name = obj.optString("account_nick_name");

				chooseAccount
						.get(i)
						.setBackgroundDrawable(
								game_account.equals(account) ? chooseBG
										: notChooseBG);
				// Every matching row is highlighted, and the stored nickname comes from the
				// argument rather than from the row.
				if (game_account.equals(account)) {
					chooseAccountStr = account;
					chooseAccountNameStr = name;
				}
			} catch (Exception e) {
				// A row whose tag fails to parse keeps its old background and is skipped.
				continue;
			}
		}
	}

	/**
	 * Called from the handler one second after the name prompt, with the picker already dismissed.
	 * Success shows the result dialog, a server refusal or parse error shows the picker again, and
	 * a network failure reports failure to the handler.
	 */
	private void createAccount(String name) {
		mFusionHttpUtil.getCreateGameAccount(mUserId,
				Tools.getGroupNo(mContext), name, new MyHttpResponseHandler() {

					@Override
					public void onSuccess(final String response) {
						// The hide request goes through the handler, so calling it before the post
						// still hides the spinner on the handler's thread.
						showLoading(false, "");
						new Handler(Looper.getMainLooper())
								.post(new Runnable() {
									@Override
									public void run() {
										try {
											JSONObject jo = new JSONObject(
													response);
											if (jo.optInt("resultCode") == 100) {
												String game_account = jo
														.optJSONObject("data")
														.optString(
																"game_account");
												// Saves the new account as the last-used one before
												// the confirmation, whose OK button reports success
												// with that account.
												SpUtil.write(mContext,
														"game_account",
														game_account);
												finishCreateAccountDialog(game_account);
											} else {
												Toast.makeText(mContext,
														"创建账号失败",
														Toast.LENGTH_SHORT)
														.show();
												// The same Dialog object is shown again, with its
												// old rows and selection.
												if (loginChooseDialog != null) {
													loginChooseDialog.show();
												}
											}
										} catch (Exception e) {
											Toast.makeText(mContext, "创建账号失败",
													Toast.LENGTH_SHORT).show();
											if (loginChooseDialog != null) {
												loginChooseDialog.show();
											}
										}
									}
								});
					}

					@Override
					public void onFailure(VolleyError error, String errMsg) {
						showLoading(false, "");
						if (mLoginHandler != null) {
							mLoginHandler.onResultFail("登录失败", "");
						}
					}

				});
	}

	/**
	 * Deletes one sub-account and, on success, rebuilds the picker by running requestGameAccount
	 * again with the stored user id and handler.
	 */
	private void delAccount(String account) {
		mFusionHttpUtil.delAccount(Tools.getGroupNo(mContext), mUserId,
				account, new MyHttpResponseHandler() {

					@Override
					public void onSuccess(final String response) {
						new Handler(Looper.getMainLooper())
								.post(new Runnable() {
									@Override
									public void run() {
										// The text does not matter because this call hides the
										// spinner.
										showLoading(false, "账号删除中......");
										try {
											JSONObject jo = new JSONObject(
													response);
											if (jo.optInt("resultCode") == 100) {
												Toast.makeText(mContext, "账号已删除",
														Toast.LENGTH_SHORT).show();
												// Dismissed first so the early return in
												// loginChooseDialog does not block the reloaded
												// list.
												if (loginChooseDialog != null) {
													loginChooseDialog.dismiss();
												}
												requestGameAccount(mUserId,
														mLoginHandler);
											} else {
												Toast.makeText(
														mContext,
														"操作失败："
																+ jo.optString("resultDesc"),
														Toast.LENGTH_SHORT).show();
											}
										} catch (Exception e) {
											Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT)
													.show();
										}
									}
								});
					}

					@Override
					public void onFailure(VolleyError error, String errMsg) {
						new Handler(Looper.getMainLooper())
								.post(new Runnable() {
									@Override
									public void run() {
										showLoading(false, "账号删除中......");
										Toast.makeText(mContext,
												"操作失败:请检查网络设置", Toast.LENGTH_SHORT).show();
									}
								});
					}
				});
	}

	/**
	 * Informational dialog; its button does nothing beyond the default dismiss.
	 */
	private void explainDialog() {
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
		normalDialog.setCancelable(false);
		normalDialog.setMessage("每个账号最多创建10个小号；小号之间的数据是互相独立；出售小号不影响其他。");
		normalDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		normalDialog.show();
	}

	/**
	 * Asks for confirmation; only the positive button shows the spinner and sends the delete
	 * request.
	 */
	private void delAccountDialog(final String account) {
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
		normalDialog.setCancelable(false);
		normalDialog.setMessage("账号删除不可逆，是否确定删除" + account + "？");
		normalDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		normalDialog.setPositiveButton("删除",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showLoading(true, "账号删除中......");
						delAccount(account);
					}
				});
		normalDialog.show();
	}

	/**
	 * Confirms the created account; OK reports success with the new account and does not reopen
	 * the picker.
	 */
	private void finishCreateAccountDialog(final String game_account) {
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
		normalDialog.setCancelable(false);
		normalDialog.setMessage("新账号创建完成，新账号是：" + game_account);
		normalDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (mLoginHandler != null) {
							mLoginHandler.onResultSuccess("登录完成", game_account);
						}
					}
				});
		normalDialog.show();
	}

	/**
	 * Prompts for a name. An empty name only shows a toast, and the prompt still closes because
	 * AlertDialog buttons dismiss by default.
	 */
	private void addAccountDialog() {
		final EditText editText = new EditText(mContext);
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
		normalDialog.setTitle("请输入新账号名称").setView(editText);
		normalDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String name = editText.getText().toString();
						if (TextUtils.isEmpty(name)) {
							Toast.makeText(mContext, "请正确输入用户名",
									Toast.LENGTH_SHORT).show();
						} else {
							if (loginChooseDialog != null) {
								loginChooseDialog.dismiss();
							}
							showLoading(true, "创建账号中......");
							// The create call is sent as a message delayed by 1000 ms rather than
							// called directly, so the spinner is shown first; handleMessage then
							// calls createAccount with the name.
							Message msg = handler.obtainMessage();
							msg.what = HANDLER_START_CREATE_ACCOUNT;
							msg.obj = name;
							handler.sendMessageDelayed(msg, 1000);
						}
					}
				});
		normalDialog.show();
	}

	/**
	 * Queues a request for the shared progress dialog, with arg1 set to 1 to show and 0 to hide.
	 * Show requests go out at once, while hide requests wait 100 ms so they run after any show
	 * queued just before.
	 */
	private void showLoading(boolean isShow, String msgStr) {
		Message msg = handler.obtainMessage();
		msg.what = HANDLER_SHOW_PROGRESS;
		msg.obj = msgStr;
		msg.arg1 = isShow ? 1 : 0;
		if (isShow) {
			handler.sendMessage(msg);
		} else {
			handler.sendMessageDelayed(msg, 100);
		}
	}

	/**
	 * Created without a looper argument, so it uses the looper of the thread that constructs this
	 * object; constructing on a thread without a looper throws.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLER_SHOW_PROGRESS:
				// Each message dismisses and drops the current progress dialog and builds a new
				// one, so a hide request creates a dialog only to dismiss it.
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(mContext);
					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setCancelable(false);
					progressDialog.setCanceledOnTouchOutside(false);
				}
				// msg.obj must not be null here; showLoading always passes a String.
				progressDialog.setMessage(msg.obj.toString());
				if (msg.arg1 == 1) {
					progressDialog.show();
				} else {
					progressDialog.dismiss();
				}
				break;
			case HANDLER_START_CREATE_ACCOUNT:
				createAccount(msg.obj.toString());
				break;
			}
		}
	};
}
