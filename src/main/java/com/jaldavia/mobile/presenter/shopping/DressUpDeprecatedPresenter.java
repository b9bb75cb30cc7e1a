/*
 * Collects the decorations a user owns whose remaining days are not positive and shows them on an
 * IDressUpDeprecatedView. It also handles buying or renewing a decoration. getAllDeprecated starts
 * a strict chain of five backpack fetches (headwear, cars, bubbles, taillights, entrances), and
 * each fetch starts only from the previous one's successful response, with markType tagging every
 * item with its kind number. Headwear and car items build up in the caller's list, while the last
 * three stay in their responses until the final step merges everything and removeUnexpired filters
 * the merged copy. Any failure ends the chain through showError, and a detached view ends it
 * silently.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.base.core.user.bean.DressUpBean;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.model.shopping.DressUpDeprecatedModel;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpDeprecatedView;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DressUpDeprecatedPresenter extends AbstractMvpPresenter<IDressUpDeprecatedView> {

    private DressUpDeprecatedModel model = new DressUpDeprecatedModel();


    /**
     * Removes in place, through the iterator, every item whose daysRemaining parses to a positive
     * number, so only items at zero or below remain. The list must be modifiable. For example, "3"
     * is removed, while "0", "-2" and an unparsable value are kept.
     */
    private void removeUnexpired(List<DressUpBean> dressUps) {

        // A null list is left as it is.
        if(dressUps==null) {
            return;
        }
        Iterator<DressUpBean> it = dressUps.iterator();
        while (it.hasNext()) {
            DressUpBean dressUp = it.next();
            // If parsing fails, the value stays 0, so the item counts as expired and is kept.
            int daysRemaining = 0;
            try {
                daysRemaining = Integer.parseInt(dressUp.getDaysRemaining());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (daysRemaining > 0) {
                it.remove();
            }
        }
    }


    /**
     * Second stage of getAllDeprecated. dressUps already holds the tagged headwear, and this
     * method fetches cars, bubbles, taillights and entrances in turn. Each request sits inside the
     * previous success branch, so the innermost callback can still read response1, response2 and
     * response3 as captured variables.
     */
    private void fetchOtherDressUps(List<DressUpBean> dressUps) {
        model.fetchPossessedCars(1, 100, new RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>>() {
            @Override
            public void onError(Exception exception) {
                if (getMvpView() != null) {
                    if (exception != null) {
                        getMvpView().showError(exception.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(ServiceResult<List<DressUpBean>> response) {
                if (response != null) {
                    if (getMvpView() != null) {
                        if (response.isSuccess()) {
                            // Cars are tagged 1 and appended to the shared list straight away,
                            // while the later kinds wait for the final merge.
                            markType(1, response.getData());
                            if (response.getData() != null) {
                                dressUps.addAll(response.getData());
                            }
                            // Bubbles are requested only after cars succeed. If the view detached
                            // in the meantime, the chain stops here and nothing is shown.
                            model.fetchBubbles(1, 100, new RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>>() {
                                @Override
                                public void onError(Exception exception) {
                                    if (getMvpView() != null) {
                                        if (exception != null) {
                                            getMvpView().showError(exception.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onResponse(ServiceResult<List<DressUpBean>> response1) {
                                    if (response1 != null) {
                                        if (getMvpView() != null) {
                                            if (response1.isSuccess()) {
                                                // Bubbles are tagged 2 but stay in response1 until
                                                // the entrances step.
                                                markType(2, response1.getData());
                                                model.fetchTaillights(1, 100, new RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>>() {
                                                    @Override
                                                    public void onError(Exception exception) {
                                                        if (getMvpView() != null) {
                                                            if (exception != null) {
                                                                getMvpView().showError(exception.getMessage());
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onResponse(ServiceResult<List<DressUpBean>> response2) {
                                                        if (response2 != null) {
                                                            if (getMvpView() != null) {
                                                                if (response2.isSuccess()) {
                                                                    // Taillights are tagged 3 and stay in response2.
                                                                    markType(3, response2.getData());
                                                                    model.fetchEntrances(1, 100, new RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>>() {
                                                                        @Override
                                                                        public void onError(Exception exception) {
                                                                            if (getMvpView() != null) {
                                                                                if (exception != null) {
                                                                                    getMvpView().showError(exception.getMessage());
                                                                                }
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onResponse(ServiceResult<List<DressUpBean>> response3) {

                                                                            if (response3 != null) {
                                                                                if (getMvpView() != null) {
                                                                                    if (response3.isSuccess()) {
                                                                                        // Entrances are tagged 4. This is the only place the
                                                                                        // full list is built and shown.
                                                                                        markType(4, response3.getData());
                                                                                        // The copy lets removeUnexpired filter the shown
                                                                                        // list without changing dressUps. The merge order is
                                                                                        // headwear, cars, bubbles, taillights, entrances.
                                                                                        List<DressUpBean> otherDressUps = new ArrayList<>(dressUps);
                                                                                        if (response1.getData() != null) {
                                                                                            otherDressUps.addAll(response1.getData());
                                                                                        }
                                                                                        if (response2.getData() != null) {
                                                                                            otherDressUps.addAll(response2.getData());
                                                                                        }
                                                                                        if (response3.getData() != null) {
                                                                                            otherDressUps.addAll(response3.getData());
                                                                                        }
                                                                                        removeUnexpired(otherDressUps);
                                                                                        getMvpView().showDressUps(otherDressUps, ResUtils.getText(R.string.R));
                                                                                    } else {
                                                                                        // An unsuccessful response becomes an exception with
                                                                                        // a fixed resource text and goes through this
                                                                                        // callback's own onError, so it reaches showError
                                                                                        // just like a network failure.
                                                                                        onError(new Exception(ResUtils.getText(R.string.R)));
                                                                                    }

                                                                                }
                                                                            } else {
                                                                                onError(new Exception(ResUtils.getText(R.string.R)));
                                                                            }
                                                                        }
                                                                    });
                                                                } else {
                                                                    onError(new Exception(ResUtils.getText(R.string.R)));
                                                                }

                                                            }
                                                        } else {
                                                            onError(new Exception(ResUtils.getText(R.string.R)));
                                                        }
                                                    }
                                                });
                                            } else {
                                                onError(new Exception(ResUtils.getText(R.string.R)));
                                            }

                                        }
                                    } else {
                                        onError(new Exception(ResUtils.getText(R.string.R)));
                                    }
                                }
                            });
                        } else {
                            onError(new Exception(ResUtils.getText(R.string.R)));
                        }

                    }
                } else {
                    // A null car response ends the chain with the same resource text as an
                    // unsuccessful one.
                    onError(new Exception(ResUtils.getText(R.string.R)));
                }
            }
        });
    }

    /**
     * Stamps every item in the list with a kind number (0 headwear, 1 car, 2 bubble, 3 taillight,
     * 4 entrance), the same numbering used for dressUpType. Null or empty lists are skipped. It
     * changes the beans the model returned, so the tags carry into the merged list.
     */
    private void markType(int type, List<DressUpBean> dressUp) {

        if (dressUp != null && !dressUp.isEmpty()) {
            for (DressUpBean dressup : dressUp) {
                dressup.setType(type);
            }
        }
    }

    /**
     * Entry point: fetches headwear first, tags it 0 and hands the growing list to
     * fetchOtherDressUps. Nothing is shown until all five fetches succeed. Every model fetch
     * issues the same backpack request, so one full run makes five identical requests and uses one
     * kind from each. Each call starts a fresh list, so overlapping calls keep separate results.
     */
    public void getAllDeprecated() {
        // 0=头饰 1=座驾，2=气泡，3=尾灯，4=进场特效
        List<DressUpBean> dressUps = new ArrayList<>();
        model.fetchPossessedHeadWears(1, 100, new RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>>() {
            @Override
            public void onError(Exception exception) {
                if (getMvpView() != null) {
                    if (exception != null) {
                        getMvpView().showError(exception.getMessage());
                    }

                }
            }

            @Override
            public void onResponse(ServiceResult<List<DressUpBean>> response) {
                if (response != null) {
                    if (getMvpView() != null) {

                        if (response.isSuccess()) {

                            // Headwear is tagged before it is added, so the tag is already set
                            // when later stages copy these items.
                            markType(0, response.getData());
                            if (response.getData() != null) {
                                dressUps.addAll(response.getData());
                            }
                            // This call runs only after a successful headwear response while a
                            // view is attached.
                            fetchOtherDressUps(dressUps);
                        } else {
                            onError(new Exception(ResUtils.getText(R.string.R)));
                        }

                    }
                } else {
                    onError(new Exception(ResUtils.getText(R.string.R)));
                }

            }
        });

    }

    /**
     * 購買或續費裝扮（0=頭飾 1=座駕，2=氣泡，3=尾燈，4=進場特效）
     * <p>
     * purseOrRenew: 1-購買，其他-續費
     *
     * @param dressUpType
     * @param purseOrRenew
     * @param dressUpId
     * @param payType
     */
    public void onPurseDressUp(int dressUpType, final int purseOrRenew, int dressUpId, int payType) {

        if (model != null) {
            // The model posts with a raw callback, so the answer is read here as a Json object and
            // not as a ServiceResult. A dressUpType outside 0 to 4 makes no request, so neither
            // callback runs and the view gets no reply.
            model.purchaseOrRenew(dressUpType, purseOrRenew, dressUpId, payType, new RetrofitManager.MyCallBack<Json>() {
                @Override
                public void onError(Exception e) {
                    if (getMvpView() != null) {
                        // Transport failures reach the view through showMessage, not showError as
                        // in the list chain.
                        getMvpView().showMessage(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Json response) {
                    // A null response is ignored and the view is not told anything.
                    if (response != null) {
                        // Success is judged only by a code field equal to 200. showState then
                        // receives purseOrRenew, which is 1 for a purchase and any other value for
                        // a renewal.
                        if (response.getInt("code") == 200) {
                            if (getMvpView() != null) {
                                getMvpView().showState(purseOrRenew);
                            }
                        } else {
                            if (getMvpView() != null) {
                                // Any other code shows the server's message field.
                                getMvpView().showMessage(response.getString("message"));
                            }
                        }
                    }


                }
            });
        }
    }


}
