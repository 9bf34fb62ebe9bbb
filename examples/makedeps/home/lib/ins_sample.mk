# Sample makefile of a home: builds into $(OUT), given on the command line.
libs:
	mkdir -p $(OUT)/bin
	echo "libsample built" > $(OUT)/bin/libsample.txt

tools: libs
	echo "sample tool linked for $(ORACLE_HOME)" > $(OUT)/bin/tool.txt

cleanup:
	rm -rf $(OUT)/bin
