<?xml version="1.0" encoding="ISO-8859-1"?>

<helpset>

<title>Help Topics</title>

<maps>
   <mapref location="Swpkg.map"/>
</maps>

<links>
</links>

</helpset>
