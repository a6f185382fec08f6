/*
 * The application class; all of its behaviour comes from PtlApplication.
 */
package com.bralavia.zgszsb

import com.bralavia.ptl.PtlApplication

class App :PtlApplication() {

}
