/*
 * A single screen that adds a card. Each tap on the scan button reads a code through
 * QrScannerStandIn.scan(), wraps it in a Card and passes it to the AddCardPresenter taken from the
 * app's Dagger component. The presenter reports back through the AddCardView methods, which write
 * the outcome to one result line, toast messages, or show and hide a blocking loading dialog.
 */
package com.welnefen.cxh.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.device.QrScannerStandIn;
import com.welnefen.cxh.model.Card;
import com.welnefen.cxh.presenter.AddCardPresenter;
import com.welnefen.cxh.view.AddCardView;

/** Scans a card's QR code and adds the card with the scanned number. */
public class AddCardActivity extends RxAppCompatActivity implements AddCardView {
  private final LoadingDialog loading = new LoadingDialog();

  private TextView resultText;

  public static void start(Context context) {
    Starters.start(context, AddCardActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_card);
    resultText = findViewById(R.id.card_result);
    AddCardPresenter presenter = App.getInstance().daggerComponent.addCardPresenter();
    presenter.attachView(this);
    findViewById(R.id.card_scan).setOnClickListener(
        v -> presenter.addCard(new Card(QrScannerStandIn.scan())));
  }

  @Override
  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onCardInvalid() {
    resultText.setText(R.string.card_invalid);
  }

  @Override
  public void showCardAdded() {
    resultText.setText(R.string.card_added);
  }

  @Override
  public void showLoading(String message) {
    // Clears the previous outcome so the result line shows no stale message while the new attempt
    // runs.
    resultText.setText(null);
    loading.show(this, message);
  }

  @Override
  public void hideLoading() {
    loading.hide();
  }
}
