package unnamed

import com.selravo.ruizhi.http.AppVersion
import retrofit2.http.GET

/*
 * App service (HttpJob.appApi), relative to the API base URL (UrlConstant.RD_MSG_URL):
 *   GET  app/version                                   -> {"version": "1.2.0", "url": "https://..."}
 */
interface AppApi {
    @GET("app/version")
    suspend fun getLatestVersion(): AppVersion
}
