/*
 * Lazily creates one shared TestPackageABTester the first time the companion property is read.
 */
package com.i61.draw.abTest

class AbTestManager {
    companion object {
        /**
         * Assigning null clears it, and the next read builds a fresh tester.
         */
        var testPackageABTester: TestPackageABTester? = null
            get() {
                if (field == null) {
                    field = TestPackageABTester()
                }
                return field
            }
    }
}
