/*
 * Declares a single GET call to a full address the caller passes in, with the reply parsed into
 * IconAdds by the client's converter.
 */
package com.callarex.loveheartphotoframes.adds;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Call<IconAdds> getIcons(@Url String url);
}
