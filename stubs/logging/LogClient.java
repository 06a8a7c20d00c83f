// Stand-in for the usage-report service: it keeps each report it is sent instead of uploading it.
package logging;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import service.LogRequest;

import tasks.Task;

public final class LogClient {
    public final List<LogRequest> requests = Collections.synchronizedList(new ArrayList<>());

    public LogClient(Context context) {
    }

    public Task log(LogRequest request) {
        requests.add(request);
        return new Task();
    }
}
