package com.tortator.e.network;

import com.tortator.e.dto.BaseDTO;
import com.tortator.e.utils.MYUtils;

/**
 * Callbacks of one backend request, all on the main thread: onRequestFinish first, then one of
 * onRequestSuccess, onRequestError or onNetworkFailure.
 */
public class HttpDelegate<T extends BaseDTO> {
    public void onRequestFinish() {
    }

    public void onRequestSuccess(T dto) {
    }

    public void onRequestError(BaseDTO dto) {
        MYUtils.showToastMessage(dto.msg);
    }

    public void onNetworkFailure(Exception e) {
        MYUtils.showNetworkErrorToast();
    }
}
