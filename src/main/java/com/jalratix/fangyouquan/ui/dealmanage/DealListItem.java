/*
 * Wraps each kind of deal to-do response in one row type, so the adapter reads number, title,
 * state, detail link and attachments the same way for all of them. Subscription, abandonment and
 * cancellation rows share the subscription response, and the last two differ from the first only
 * by their audit buttons. Signing, commission-change and the two batch kinds wrap their own
 * responses. The empty row answers null everywhere.
 */
package com.jalratix.fangyouquan.ui.dealmanage;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.entity.response.DealJieSuanJson;
import com.jalratix.fangyouquan.entity.response.DealRenGouJson;
import com.jalratix.fangyouquan.entity.response.DealShouYongJson;
import com.jalratix.fangyouquan.entity.response.DealTiaoYongJson;
import com.jalratix.fangyouquan.entity.response.FileRelationJson;
import com.jalratix.fangyouquan.entity.response.QianYueJson;

import java.util.List;

/** A row of the deal to-do list; its type decides the audit buttons it shows. */
abstract class DealListItem {
    abstract String getNumber();

    abstract String getTitle();

    /**
     * Null by default, which leaves the state text blank; only the subscription-based rows and
     * collection batches override it.
     */
    String getState() {
        return null;
    }

    abstract String getDetailUrl();

    abstract List<FileRelationJson> getFileRelations();

    /**
     * Asked once per button id; false by default, so a row type that does not override it shows no
     * audit buttons.
     */
    boolean hasButton(int id) {
        return false;
    }
}

/** A subscription (认购) to-do: no audit here, its detail page handles it. */
class RenGouItem extends DealListItem {
    private final DealRenGouJson data;

    RenGouItem(DealRenGouJson data) {
        this.data = data;
    }

    DealRenGouJson getData() {
        return data;
    }

    @Override
    String getNumber() {
        return data.getTransactionNumber();
    }

    @Override
    String getTitle() {
        // Estate name and unit joined by one space: an estate "A" and a unit "3-201" give "A
        // 3-201".
        return data.getEstateExtName() + " " + data.getPropertyName();
    }

    @Override
    String getState() {
        return data.getStatusProcess();
    }

    @Override
    String getDetailUrl() {
        return data.getDetailUrl();
    }

    @Override
    List<FileRelationJson> getFileRelations() {
        return data.getFileRelations();
    }
}

/** An abandonment (弃购) to-do: pass or reject. */
class QiGouItem extends RenGouItem {
    QiGouItem(DealRenGouJson data) {
        super(data);
    }

    @Override
    boolean hasButton(int id) {
        // Only the abandonment pass and reject buttons; number, title, state and files all come
        // from the subscription row.
        return id == R.id.btn_qigou || id == R.id.btn_qigou_reject;
    }
}

/** A cancellation (撤单) to-do: pass or reject. */
class ChedanItem extends RenGouItem {
    ChedanItem(DealRenGouJson data) {
        super(data);
    }

    @Override
    boolean hasButton(int id) {
        // Only the cancellation pass and reject buttons; everything else is inherited from the
        // subscription row.
        return id == R.id.btn_chedan || id == R.id.btn_chedan_reject;
    }
}

/** A signing (签约) to-do: pass or reject. */
class QianYueItem extends DealListItem {
    private final QianYueJson data;

    QianYueItem(QianYueJson data) {
        this.data = data;
    }

    QianYueJson getData() {
        return data;
    }

    /**
     * Signing rows keep the default null state and show only the signing pass and reject buttons.
     */
    @Override
    String getNumber() {
        return data.getTransactionNumber();
    }

    @Override
    String getTitle() {
        return data.getEstateExtName() + " " + data.getPropertyName();
    }

    @Override
    String getDetailUrl() {
        return data.getDetailUrl();
    }

    @Override
    List<FileRelationJson> getFileRelations() {
        return data.getFileRelations();
    }

    @Override
    boolean hasButton(int id) {
        return id == R.id.btn_qianyue || id == R.id.btn_qianyue_reject;
    }
}

/** A commission change (调佣) to-do. */
class TiaoYongItem extends DealListItem {
    private final DealTiaoYongJson data;

    TiaoYongItem(DealTiaoYongJson data) {
        this.data = data;
    }

    @Override
    String getNumber() {
        return data.getTransactionNumber();
    }

    @Override
    String getTitle() {
        return data.getEstateExtName() + " " + data.getPropertyName();
    }

    @Override
    String getDetailUrl() {
        return data.getDetailUrl();
    }

    @Override
    List<FileRelationJson> getFileRelations() {
        return data.getFileRelations();
    }
}

/** A commission collection (收佣) batch. */
class ShouYongItem extends DealListItem {
    private final DealShouYongJson data;

    ShouYongItem(DealShouYongJson data) {
        this.data = data;
    }

    @Override
    String getNumber() {
        // A collection batch shows its collection batch number as the number and the deal batch
        // number as the title.
        return data.getSYBatchNo();
    }

    @Override
    String getTitle() {
        return data.getDealBatchNo();
    }

    @Override
    String getState() {
        return data.getStatusProcess();
    }

    @Override
    String getDetailUrl() {
        return data.getDetailUrl();
    }

    @Override
    List<FileRelationJson> getFileRelations() {
        return data.getFileRelations();
    }
}

/** A settlement (结算) batch. */
class JieSuanItem extends DealListItem {
    private final DealJieSuanJson data;

    JieSuanItem(DealJieSuanJson data) {
        this.data = data;
    }

    @Override
    String getNumber() {
        return data.getJSBatchNo();
    }

    @Override
    String getTitle() {
        return data.getDealBatchNo();
    }

    @Override
    String getDetailUrl() {
        return data.getDetailUrl();
    }

    @Override
    List<FileRelationJson> getFileRelations() {
        // Settlement batches take their attachments from the bill files rather than from file
        // relations.
        return data.getBillFile();
    }
}

/** The row shown when a first page has no to-dos (or failed). */
class EmptyItem extends DealListItem {
    /**
     * The rows adapter skips binding for this type, so these nulls never reach a view there.
     */
    @Override
    String getNumber() {
        return null;
    }

    @Override
    String getTitle() {
        return null;
    }

    @Override
    String getDetailUrl() {
        return null;
    }

    @Override
    List<FileRelationJson> getFileRelations() {
        return null;
    }
}
