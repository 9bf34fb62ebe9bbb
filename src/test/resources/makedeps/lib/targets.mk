first:
	echo first >> $(OUT)

second:
	echo second >> $(OUT)

cleanup:
	rm -f $(OUT)
