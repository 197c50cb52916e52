/*
 * Callback interface: onConfigLoaded receives a DocumentInfo2 configuration once it has loaded.
 */
package com.prilaria.manager.office.reader.filedocument.async;

import com.prilaria.manager.office.reader.filedocument.model.DocumentInfo2;

public interface ConfigCallback {
    void onConfigLoaded(DocumentInfo2 config);
}
